package cyreza.thaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cyreza.thaw.CommonActivity.AboutUsActivity;
import cyreza.thaw.CommonActivity.ChangePassActivity;
import cyreza.thaw.CommonActivity.ForgetPassActivity;
import cyreza.thaw.CommonActivity.StartUpActivity;
import cyreza.thaw.Fragment.HomeFragment;
import cyreza.thaw.Fragment.ProviderDashboard;
import cyreza.thaw.Fragment.ProviderHistory;
import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.PartnerShip.ChoosePartnerShip;
import cyreza.thaw.PartnerShip.EwAppPartner;
import cyreza.thaw.PartnerShip.EwappPartnerText;
import cyreza.thaw.PartnerShip.EwappProPartner;
import cyreza.thaw.PartnerShip.EwappProPartner2;
import cyreza.thaw.PartnerShip.EwappProductPartner;
import cyreza.thaw.PartnerShip.EwappProductPartner2;
import cyreza.thaw.PartnerShip.PaymentInfo;
import cyreza.thaw.customerdashboard.CustomerDashboard;

/** Start, sign in, forgotten and changed password, logout, upgrade, plans, about. */
public class AccountJobsTest extends JobHarness {

    /** Registers straight at the backend; returns {user name, password}. */
    private static String[] register(String email, String type) throws Exception {
        // The backend makes up the user name and password and sends them back under "data".
        JSONObject data = post("http://registration-service.example/customerregistration", "first_name", "Ann",
                "last_name", "Lee", "userEmail", email, "user_type", type, "contact_number", "+15550001111",
                "home_address", "1 Main St", "city", "Springfield", "state", "IL", "country", "US",
                "zipcode", "62701").getJSONObject("data");
        return new String[] {data.getString("username"), data.getString("userPass")};
    }

    private static CustomerDashboard signIn(String[] user) {
        return signIn(R.id.login, user[0], user[1]);
    }

    private static Fragment shown(CustomerDashboard dashboard) {
        // The fragment now in the dashboard's main frame, which tells which dashboard a user
        // landed on.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.allframe);
    }

    /** Opens the drawer and taps one of its items, as the user does. */
    private static void drawer(CustomerDashboard dashboard, int item) {
        tap(dashboard, R.id.nav);
        tap(dashboard, item);
    }

    private static ChangePassActivity openChangePassword(String[] user) {
        CustomerDashboard dashboard = signIn(user);
        drawer(dashboard, R.id.changepass);
        return next(dashboard, ChangePassActivity.class);
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static String error(LoginActivity login, int id) {
        CharSequence error = ((EditText) login.findViewById(id)).getError();
        // No error on the field gives null, not an empty string.
        return error == null ? null : error.toString();
    }

    @Test
    public void openingTheAppShowsTheStartScreenThenLogin() {
        StartUpActivity start = Robolectric.setupActivity(StartUpActivity.class);
        // The start screen closes itself when it opens login.
        tap(start, R.id.bt_start);
        assertTrue(start.isFinishing());
        LoginActivity login = next(start, LoginActivity.class);

        // Back from login returns to a fresh start screen, and back from there closes the app.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        StartUpActivity again = next(login, StartUpActivity.class);
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void eachKindOfUserLandsOnItsDashboard() throws Exception {
        CustomerDashboard customer = signIn(register("cara@mail.example", "customer"));
        assertTrue(shown(customer) instanceof HomeFragment);
        assertEquals("Home", text(customer, R.id.titles));
        // Only a personal provider is offered the upgrade.
        assertEquals(View.GONE, customer.findViewById(R.id.upgrade).getVisibility());

        CustomerDashboard personal = signIn(register("pia@mail.example", "personal"));
        assertTrue(shown(personal) instanceof ProviderDashboard);
        assertEquals("Order List", text(personal, R.id.titles));
        assertEquals(View.VISIBLE, personal.findViewById(R.id.upgrade).getVisibility());
        // The worker list is for business providers only.
        assertEquals(View.GONE, personal.findViewById(R.id.workerlist).getVisibility());

        CustomerDashboard business = signIn(register("bea@mail.example", "business"));
        assertTrue(shown(business) instanceof ProviderDashboard);
        assertEquals("Subscription", text(business, R.id.upsub));
        assertEquals(View.VISIBLE, business.findViewById(R.id.workerlist).getVisibility());
        // The user type is kept in the "key1" preferences, which the dashboards read.
        assertEquals("business", business.getSharedPreferences("key1", 0).getString("User_Type", null));
    }

    // what login refuses
    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        String[] user = register("cara@mail.example", "customer");
        plainHttp(false); // user name and password go over https
        LoginActivity login = openLogin();
        tap(login, R.id.login);
        assertEquals("Username required", error(login, R.id.username));
        type(login, R.id.username, user[0]);
        tap(login, R.id.login);
        assertEquals("Password required", error(login, R.id.password));

        type(login, R.id.password, user[1] + "x");
        tap(login, R.id.login);
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        // The progress dialog must be gone after a refusal, or the screen would stay blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(login, R.id.password, user[1]);
        // The worker login button refuses a customer's correct credentials.
        tap(login, R.id.wlogin);
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        // the right password signs in, and the reply's personal data stays out of the log
        type(login, R.id.password, user[1]);
        String log = printed(() -> tap(login, R.id.login));
        // The message shows the whole log when it fails.
        assertFalse(log, log.contains("cara@mail.example") || log.contains("5550001111"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWorkerLandsOnTheWorkerDashboard() throws Exception {
        String[] boss = register("bea@mail.example", "business");
        post("http://api.example/addworker", "providerName", boss[0], "username", "wendy", "password", "w-pass-1",
                "wfirstname", "Wendy", "wlastname", "Stone", "email", "wendy@mail.example", "phone", "5550002222");
        // A worker signs in with the button for workers, using the name and password its provider
        // gave it.
        CustomerDashboard worker = signIn(R.id.wlogin, "wendy", "w-pass-1");
        assertTrue(shown(worker) instanceof ProviderDashboard);
        assertEquals("Order List", text(worker, R.id.titles));
        // A worker has no service history and no chat in its drawer.
        assertEquals(View.GONE, worker.findViewById(R.id.servicehistory).getVisibility());
        assertEquals(View.GONE, worker.findViewById(R.id.laychat).getVisibility());
        assertEquals("worker", worker.getSharedPreferences("key1", 0).getString("User_Type", null));
        assertEquals("Wendy", worker.getSharedPreferences("key1", 0).getString("FIRST_NAME", null));
        drawer(worker, R.id.history); // the drawer's "History" text, as for the other providers
        assertTrue(shown(worker) instanceof ProviderHistory);
    }

    @Test
    public void aForgottenPasswordIsReplacedByOneThatWorks() throws Exception {
        String[] user = register("cara@mail.example", "customer");
        LoginActivity login = openLogin();
        tap(login, R.id.forgetpass);
        ForgetPassActivity forget = next(login, ForgetPassActivity.class);
        plainHttp(false); // the new password comes back over https
        tap(forget, R.id.btn_send);
        assertEquals("Username required", ((EditText) forget.findViewById(R.id.edit_username)).getError().toString());

        type(forget, R.id.edit_username, user[0]);
        tap(forget, R.id.btn_send);
        // The user name in the pattern makes sure the reply is for this user. Group 1 is the new
        // password.
        Matcher reply = Pattern.compile("User name: " + user[0] + " Password: (\\S+)").matcher(text(forget, R.id.tv_message));
        assertTrue(text(forget, R.id.tv_message), reply.find());
        // Plain http again for the backend calls that follow.
        plainHttp(true);

        // The old password is not tried. Only the new one is shown to work.
        assertTrue(shown(signIn(R.id.login, user[0], reply.group(1))) instanceof HomeFragment);
        System.setProperty("https.proxyPort", "1"); // the server out of reach: the screen says so
        tap(forget, R.id.btn_send);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutAndCloseTheAppFromTheDashboard() throws Exception {
        String[] user = register("cara@mail.example", "customer");
        CustomerDashboard dashboard = signIn(user);
        tap(dashboard, R.id.logout);
        // The positive button confirms the logout. The toast and the login screen come only after
        // that.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dashboard.isFinishing());
        assertEquals("You have been logged out", ShadowToast.getTextOfLatestToast());
        next(dashboard, LoginActivity.class);

        CustomerDashboard again = signIn(user);
        again.onBackPressed();
        // The negative button keeps the dashboard open.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(again.isFinishing());
        again.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(again.isFinishing());
    }

    @Test
    public void aChangedPasswordIsTheOneThatLogsIn() throws Exception {
        String[] user = register("pia@mail.example", "personal");
        ChangePassActivity change = openChangePassword(user);
        type(change, R.id.editoldpass, user[1]);
        type(change, R.id.editnewpass, "n3w-secret");
        type(change, R.id.editconpass, "n3w-secret");
        tap(change, R.id.btn_savepass);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        next(change, LoginActivity.class);

        // The personal provider still lands on its own dashboard after the change.
        assertTrue(shown(signIn(R.id.login, user[0], "n3w-secret")) instanceof ProviderDashboard);

        // a worker changes its own password, and not that of another worker of the provider
        for (String worker : new String[] {"wendy", "walt"}) {
            // Both workers start with the same password, so a change to the wrong one would show
            // in the sign-ins below.
            post("http://api.example/addworker", "providerName", user[0], "username", worker, "password", "w-pass-1",
                    "wfirstname", worker);
        }
        CustomerDashboard walt = signIn(R.id.wlogin, "walt", "w-pass-1");
        drawer(walt, R.id.changepass);
        change = next(walt, ChangePassActivity.class);
        type(change, R.id.editoldpass, "w-pass-1");
        type(change, R.id.editnewpass, "w4lt-new");
        type(change, R.id.editconpass, "w4lt-new");
        tap(change, R.id.btn_savepass);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        signIn(R.id.wlogin, "walt", "w4lt-new");
        // Wendy's password is untouched by Walt's change.
        signIn(R.id.wlogin, "wendy", "w-pass-1");
    }

    // what a password change refuses
    @Test
    public void aPasswordChangeRefusesAWrongOldPasswordOrUnequalNewOnes() throws Exception {
        String[] user = register("cara@mail.example", "customer");
        ChangePassActivity change = openChangePassword(user);
        plainHttp(false); // the passwords go over https
        type(change, R.id.editoldpass, user[1]);
        type(change, R.id.editnewpass, "n3w-secret");
        // The confirm field differs from the new password, so the change is refused before the old
        // password counts.
        type(change, R.id.editconpass, "other");
        tap(change, R.id.btn_savepass);
        assertEquals("New password and confirm password do not match", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(change).getNextStartedActivity());

        type(change, R.id.editoldpass, "wrong");
        // Now the new passwords agree, so only the wrong old password can cause the refusal.
        type(change, R.id.editconpass, "n3w-secret");
        tap(change, R.id.btn_savepass);
        assertEquals("Old password is incorrect", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(change).getNextStartedActivity());
        assertFalse(change.isFinishing());
        plainHttp(true);
        // The original password still signs in: neither refused change took effect.
        assertTrue(shown(signIn(user)) instanceof HomeFragment);
        System.setProperty("https.proxyPort", "1"); // the server out of reach: the screen says so and stays
        tap(change, R.id.btn_savepass);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
    }

    @Test
    public void aPersonalProviderUpgradesToBusiness() throws Exception {
        String[] user = register("pia@mail.example", "personal");
        CustomerDashboard personal = signIn(user);
        drawer(personal, R.id.upgrade);
        // The upgrade asks for confirmation first, then logs the user out.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Your account is now a business account. Please log in again", ShadowToast.getTextOfLatestToast());
        assertTrue(personal.isFinishing());
        next(personal, LoginActivity.class);

        CustomerDashboard business = signIn(user);
        // The new type comes from the next sign-in, not from the old session.
        assertEquals("business", business.getSharedPreferences("key1", 0).getString("User_Type", null));
        assertEquals("Subscription", text(business, R.id.upsub));
    }

    @Test
    public void aBusinessProviderChoosesThePartnershipPlan() throws Exception {
        CustomerDashboard dashboard = signIn(register("bea@mail.example", "business"));
        drawer(dashboard, R.id.upsub);
        EwAppPartner partner = next(dashboard, EwAppPartner.class);
        tap(partner, R.id.bt_next);
        EwappPartnerText about = next(partner, EwappPartnerText.class);
        tap(about, R.id.bt_next);
        ChoosePartnerShip choose = next(about, ChoosePartnerShip.class);
        tap(choose, R.id.product);
        EwappProductPartner product = next(choose, EwappProductPartner.class);
        tap(product, R.id.bt_next);
        EwappProductPartner2 limits = next(product, EwappProductPartner2.class);
        // The Product plan's limits: 40 images and 5 each of videos, adverts and workers.
        assertEquals("40", text(limits, R.id.prodimage));
        assertEquals("5", text(limits, R.id.prodvideo));
        assertEquals("5", text(limits, R.id.prodadve));
        assertEquals("5", text(limits, R.id.prodnworker));
        tap(limits, R.id.bt_next);

        ChoosePartnerShip chosen = next(limits, ChoosePartnerShip.class);
        assertTrue(text(chosen, R.id.tv_select).endsWith("Product Partner"));
        // The Product plan charges 60.
        PaymentInfo payment = take(chosen, "Product Partner", "60");
        tap(payment, R.id.bt_dashboard);
        // Back to the dashboard from the payment info. The choose screen is still there to pick
        // another plan.
        next(payment, CustomerDashboard.class);

        // the Pro plan, at its own charge
        tap(chosen, R.id.pro);
        EwappProPartner pro = next(chosen, EwappProPartner.class);
        tap(pro, R.id.bt_next);
        EwappProPartner2 proLimits = next(pro, EwappProPartner2.class);
        tap(proLimits, R.id.bt_next);
        // The Pro plan charges 150.
        take(next(proLimits, ChoosePartnerShip.class), "Pro Partner", "150");
    }

    /** Takes the chosen plan: its invoice is saved with its name and charge, which the payment info shows. */
    private static PaymentInfo take(ChoosePartnerShip chosen, String plan, String charge) {
        tap(chosen, R.id.bt_next);
        String invoice = ShadowToast.getTextOfLatestToast();
        // The invoice number is any run of non-space characters. Only the plan, the charge and "by
        // cash" are fixed.
        assertTrue(invoice, invoice.matches("Invoice \\S+ saved: " + plan + ", " + charge + " by cash"));
        PaymentInfo payment = next(chosen, PaymentInfo.class);
        assertEquals(plan, text(payment, R.id.tv_plan));
        assertEquals(charge, text(payment, R.id.tv_charge));
        return payment;
    }

    @Test
    public void aboutUsOpensFromTheDrawer() throws Exception {
        CustomerDashboard dashboard = signIn(register("cara@mail.example", "customer"));
        drawer(dashboard, R.id.AboutUs);
        next(dashboard, AboutUsActivity.class);
    }
}
