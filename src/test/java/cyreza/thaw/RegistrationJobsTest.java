package cyreza.thaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cyreza.thaw.CommonActivity.Categories;
import cyreza.thaw.CommonActivity.ConfirmAddress;
import cyreza.thaw.CommonActivity.DisclamierActivity;
import cyreza.thaw.CommonActivity.IdentityType;
import cyreza.thaw.CommonActivity.Payment;
import cyreza.thaw.CommonActivity.PaymentTC;
import cyreza.thaw.CommonActivity.PrivatePolicy;
import cyreza.thaw.CommonActivity.SecurtyPolicesPB;
import cyreza.thaw.CommonActivity.TermPrivacyCondition;
import cyreza.thaw.CommonActivity.TransactionCondition;
import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.Registration.business.ProductSellBuy;
import cyreza.thaw.Registration.business.SelectProduct;
import cyreza.thaw.Registration.business.SellBuyBusiness;
import cyreza.thaw.Registration.customer.CustomerTC;
import cyreza.thaw.Registration.customer.EwaAppCustomer;
import cyreza.thaw.customerdashboard.CustomerDashboard;
import cyreza.thaw.db.DBHelper;
import cyreza.thaw.others.PopUp;

/** Registering as a customer, a provider or a seller, and the terms pages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistrationJobsTest extends JobHarness {

    @Test
    public void customerRegistersAndLogsIn() throws Exception {
        // The location is set first; the permission is then denied until the address screen asks
        // for it.
        giveLocation(6.5244, 3.3792);
        // the first registration on the device: the location is granted only when the address screen asks
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PaymentTC terms = toPaymentTC(R.id.rd_customer, "ada.lovelace@example.com");
        tap(terms, R.id.rb_yesP);
        tap(terms, R.id.bt_next);
        ConfirmAddress confirm = next(terms, ConfirmAddress.class);
        // Nothing answers a permission request by itself here, so the test grants what was asked
        // and delivers the result by hand.
        String[] asked = shadowOf(confirm).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        confirm.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        // The address entered on the details step is carried to this screen.
        assertEquals("12 Marina Road", text(confirm, R.id.edit_address));
        assertEquals(View.GONE, confirm.findViewById(R.id.upload).getVisibility());
        // Output printed while registering is captured. Neither the e-mail address nor the new
        // password may appear in it.
        String log = printed(() -> tap(confirm, R.id.btn_continue));

        String[] account = readPopup(confirm);
        assertEquals("ada.lovelace", account[0]);
        assertFalse(log, log.contains("ada.lovelace@example.com") || log.contains(account[1]));
        JSONObject user = post("http://backend.example/customerlogin", "username", account[0], "userPass", account[1])
                .getJSONObject("data");
        assertEquals("customer", user.getString("user_type"));
        assertEquals("Ada", user.getString("first_name"));
        // The country picked at spinner position 3 supplies the prefix put before the typed
        // 8031234567.
        assertEquals("+2348031234567", user.getString("contact_number"));
        assertEquals("Lagos", user.getString("city"));
        assertEquals("A7654321", user.getString("passport"));
        assertEquals(6.5244, Double.parseDouble(user.getString("latitude")), 1e-6);
        assertEquals(3.3792, Double.parseDouble(user.getString("longitude")), 1e-6);
        // the copy kept on the device has its coordinates the right way round, and no password in plain text
        try (Cursor row = new DBHelper(confirm).getReadableDatabase()
                .rawQuery("SELECT latitude, longitude, userPass FROM user WHERE username = ?", new String[] {account[0]})) {
            assertTrue(row.moveToFirst());
            assertEquals(6.5244, Double.parseDouble(row.getString(0)), 1e-6);
            assertEquals(3.3792, Double.parseDouble(row.getString(1)), 1e-6);
            assertFalse(row.getString(2).contains(account[1]));
        }

        CustomerDashboard dashboard = logIn(next(confirm, LoginActivity.class), account);
        assertEquals("customer", dashboard.getSharedPreferences("key1", 0).getString("User_Type", null));
    }

    @Test
    public void personalAndBusinessProvidersRegisterWithDocuments() throws Exception {
        giveLocation(6.5244, 3.3792);
        // kinds[k] goes with types[k], and browse[i] with colours[i].
        int[] kinds = {R.id.rd_personal, R.id.rd_business};
        String[] types = {"personal", "business"};
        // Six browse buttons. The first is the profile photo, the rest are the document pictures.
        int[] browse = {R.id.bt_apply, R.id.bt_apply1, R.id.bt_apply2, R.id.bt_apply3, R.id.bt_apply4, R.id.bt_apply5};
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};
        for (int k = 0; k < kinds.length; k++) {
            PaymentTC terms = toPaymentTC(kinds[k], types[k] + "@example.com");
            tap(terms, R.id.rb_yesP);
            tap(terms, R.id.bt_next);
            Payment payment = next(terms, Payment.class);
            tap(payment, R.id.cash);
            tap(payment, R.id.bt_finish);
            ConfirmAddress confirm = next(payment, ConfirmAddress.class);
            // Appending k gives BL-1000 and BL-1001, so the two registrations differ.
            type(confirm, R.id.edit_business_licence, "BL-100" + k);
            type(confirm, R.id.edit_licence, "DL-200" + k);
            for (int i = 0; i < browse.length; i++) {
                pickFromGallery(confirm, browse[i], colours[i]);
            }
            if (k == 1) { // the business gives a new address, passport and zipcode
                tap(confirm, R.id.newadd);
                type(confirm, R.id.edit_passport, "B1234567");
                type(confirm, R.id.Zipcode, "100001");
            }
            tap(confirm, R.id.btn_continue);
            String[] account = readPopup(confirm);
            JSONObject user = post("http://backend.example/customerlogin", "username", account[0], "userPass", account[1])
                    .getJSONObject("data");
            assertEquals(types[k], user.getString("user_type"));
            assertEquals("BL-100" + k, user.getString("business_licence_number"));
            assertEquals("DL-200" + k, user.getString("license"));
            assertEquals(k == 1 ? "B1234567" : "A7654321", user.getString("passport"));
            // The personal provider keeps the zipcode typed in fillDetails.
            assertEquals(k == 1 ? "100001" : "101001", user.getString("zipcode"));
            // the slots iv_dl/iv_dlb are the driving licence, iv_passport/iv_passportb the passport
            String[] stored = {"profile_image", "license_image_front", "license_image_back", "passport_image_front",
                "passport_image_back", "business_licence_image"};
            for (int i = 0; i < stored.length; i++) {
                // Each stored picture must be the colour picked on its own button, so swapped
                // slots would fail.
                assertEquals(stored[i], colours[i], colourAt(user.getString(stored[i])));
            }

            CustomerDashboard dashboard = logIn(next(confirm, LoginActivity.class), account);
            tap(dashboard, R.id.profile);
            int[] shown = {R.id.dlimagef, R.id.dlimageb, R.id.passf, R.id.passb, R.id.bussimage};
            for (int i = 0; i < shown.length; i++) {
                // The profile shows no profile photo here, so shown[i] matches colours[i + 1].
                assertTrue(shows(dashboard, shown[i], colours[i + 1]));
            }
            assertEquals("DL-200" + k, text(dashboard, R.id.edit4));
        }
    }

    @Test
    public void sellerPicksProductsThenRegisters() {
        IdentityType identity = toIdentityType();
        tap(identity, R.id.rd_business);
        tap(identity, R.id.bt_next);
        SellBuyBusiness sellBuy = next(identity, SellBuyBusiness.class);
        tap(sellBuy, R.id.rd_seller);
        tap(sellBuy, R.id.bt_next);
        PopUp note = next(sellBuy, PopUp.class);
        assertTrue(text(note, R.id.message).startsWith("As a seller"));
        tap(note, R.id.ok);
        ProductSellBuy products = next(note, ProductSellBuy.class);
        tap(products, R.id.rb_yes1);
        tap(products, R.id.bt_next);
        SelectProduct select = next(products, SelectProduct.class);
        RecyclerView list = laidOut(select, R.id.recyler);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Braiding hair", ((TextView) list.getChildAt(0).findViewById(R.id.product)).getText().toString());
        tap(select, R.id.bt_next);
        SecurtyPolicesPB policy = next(select, SecurtyPolicesPB.class);
        fillDetails(policy, "seller@example.com");
        tap(policy, R.id.bt_next);
        Categories categories = next(policy, Categories.class);
        assertEquals(categories.getString(R.string.Select_the_service_p), text(categories, R.id.cat_heading));
        // The account type is kept in the "key" preferences.
        assertEquals("business", policy.getSharedPreferences("key", 0).getString("USER_TYPE", null));
    }

    @Test
    public void termsPagesOpenFromPaymentTermsAndNoAsksToLogOut() {
        PaymentTC terms = toPaymentTC(R.id.rd_customer, "reader@example.com");
        singleTap(terms, R.id.terms);
        assertTrue(allText(next(terms, TermPrivacyCondition.class)).contains("Terms and Conditions"));
        singleTap(terms, R.id.policy);
        assertTrue(allText(next(terms, PrivatePolicy.class)).contains("Privacy Policy"));
        singleTap(terms, R.id.disclamier);
        DisclamierActivity disclaimer = next(terms, DisclamierActivity.class);
        ShadowWebView web = shadowOf((android.webkit.WebView) disclaimer.findViewById(R.id.webViewdisclamier));
        assertEquals("file:///android_asset/fonts/discalmier.html", web.getLastLoadedUrl());

        tap(terms, R.id.rb_noP);
        // Choosing "No" opens a log-out dialog. Its positive button opens the login screen and
        // finishes this one.
        AlertDialog logout = (AlertDialog) ShadowDialog.getLatestDialog();
        logout.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        next(terms, LoginActivity.class);
        assertTrue(terms.isFinishing());
    }

    @Test
    public void stepsRefuseWhatIsMissing() throws Exception {
        // the policy must be accepted, and every required detail given
        SecurtyPolicesPB policy = toPolicy(R.id.rd_customer);
        // An empty e-mail address must be the only missing detail.
        fillDetails(policy, "");
        tap(policy, R.id.cb_accept); // fillDetails ticked it
        tap(policy, R.id.bt_next);
        // Acceptance is checked before the details.
        assertEquals(policy.getString(R.string.Accept_terms), ShadowToast.getTextOfLatestToast());
        tap(policy, R.id.cb_accept);
        tap(policy, R.id.bt_next);
        assertEquals(policy.getString(R.string.Enter_Email), ((TextView) policy.findViewById(R.id.edit_email)).getError());
        // Only the e-mail field is flagged. Nothing is started and nothing is saved to the
        // preferences.
        assertNull(((TextView) policy.findViewById(R.id.edit_fname)).getError());
        assertNull(shadowOf(policy).getNextStartedActivity());
        assertFalse(policy.getSharedPreferences("key", 0).contains("FIRST_NAME"));

        // the transaction terms must be accepted
        type(policy, R.id.edit_email, "grace@example.com");
        tap(policy, R.id.bt_next);
        CustomerTC customerTC = next(policy, CustomerTC.class);
        tap(customerTC, R.id.btn_continue);
        Categories categories = next(customerTC, Categories.class);
        RecyclerView kinds = laidOut(categories, R.id.recyler);
        CheckBox first = (CheckBox) kinds.getChildAt(0).findViewById(R.id.chk);
        first.performClick();
        for (int k = 0; k <= 4; k++) { // on a screen one row high, scrolled down a row at a time
            kinds.scrollToPosition(k);
            // At 40 pixels high only about one row fits, so each scroll recycles the row views.
            kinds.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
            kinds.layout(0, 0, 480, 40);
        }
        // the checked first row's box now shows the fifth row, unchecked, and the first stays chosen
        assertSame(first, kinds.getLayoutManager().findViewByPosition(4).findViewById(R.id.chk));
        assertFalse(first.isChecked());
        tap(categories, R.id.bt_next);
        TransactionCondition transaction = next(categories, TransactionCondition.class);
        tap(transaction, R.id.bt_next);
        assertEquals(transaction.getString(R.string.Accept_terms), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(transaction).getNextStartedActivity());

        // a provider without a profile photo is stopped; an e-mail address already registered is refused
        post("http://backend.example/customerregistration", "first_name", "Grace", "userEmail", "grace@example.com");
        // status is static. It is set before each setupActivity so the new screen starts with it.
        IdentityType.status = "P";
        ConfirmAddress confirm = Robolectric.setupActivity(ConfirmAddress.class);
        type(confirm, R.id.edit_business_licence, "BL-1");
        type(confirm, R.id.edit_passport, "P-1");
        pickFromGallery(confirm, R.id.bt_apply, "no picture".getBytes()); // a file that is no picture
        tap(confirm, R.id.btn_continue);
        assertEquals(confirm.getString(R.string.Upload_Profile_Image), ShadowToast.getTextOfLatestToast());
        IdentityType.status = "C";
        confirm = Robolectric.setupActivity(ConfirmAddress.class);
        tap(confirm, R.id.btn_continue);
        assertEquals("This e-mail address is already registered", ShadowToast.getTextOfLatestToast());
    }

    // ---- the steps a registrant takes

    private static IdentityType toIdentityType() {
        LoginActivity login = openLogin();
        tap(login, R.id.createa);
        return next(login, IdentityType.class);
    }

    /** From the launcher through "Create account" and the account type to the policy step. */
    private static SecurtyPolicesPB toPolicy(int kind) {
        IdentityType identity = toIdentityType();
        tap(identity, kind);
        tap(identity, R.id.bt_next);
        if (kind == R.id.rd_customer) {
            EwaAppCustomer customer = next(identity, EwaAppCustomer.class);
            tap(customer, R.id.bt_next);
            return next(customer, SecurtyPolicesPB.class);
        }
        if (kind == R.id.rd_business) {
            SellBuyBusiness business = next(identity, SellBuyBusiness.class);
            tap(business, R.id.rd_provider);
            tap(business, R.id.bt_next);
            return next(business, SecurtyPolicesPB.class);
        }
        return next(identity, SecurtyPolicesPB.class);
    }

    /**
     * cb_accept is tapped first, so a second tap on it clears it again.
     */
    private static void fillDetails(SecurtyPolicesPB policy, String email) {
        tap(policy, R.id.cb_accept);
        type(policy, R.id.edit_fname, "Ada");
        type(policy, R.id.edit_lname, "Obi");
        type(policy, R.id.edit_email, email);
        ((android.widget.Spinner) policy.findViewById(R.id.ccp)).setSelection(3);
        type(policy, R.id.edit_number, "8031234567");
        type(policy, R.id.edit_address, "12 Marina Road");
        type(policy, R.id.edit_city, "Lagos");
        type(policy, R.id.edit_state, "Lagos");
        type(policy, R.id.country, "Nigeria");
        type(policy, R.id.Zipcode, "101001");
        type(policy, R.id.edit_passport, "A7654321");
        // Lets the screen handle the typed input before the caller taps on.
        idle();
    }

    /** Policy and details, (customer terms,) the first category, the transaction terms: the payment terms. */
    private static PaymentTC toPaymentTC(int kind, String email) {
        SecurtyPolicesPB policy = toPolicy(kind);
        fillDetails(policy, email);
        tap(policy, R.id.bt_next);
        Activity last = policy;
        // Only customers pass through CustomerTC before the categories.
        if (kind == R.id.rd_customer) {
            CustomerTC customerTC = next(policy, CustomerTC.class);
            tap(customerTC, R.id.btn_continue);
            last = customerTC;
        }
        Categories categories = next(last, Categories.class);
        // The first category is checked, so the categories step lets the flow on.
        laidOut(categories, R.id.recyler).getChildAt(0).findViewById(R.id.chk).performClick();
        tap(categories, R.id.bt_next);
        TransactionCondition transaction = next(categories, TransactionCondition.class);
        tap(transaction, R.id.cb_accept);
        tap(transaction, R.id.bt_next);
        return next(transaction, PaymentTC.class);
    }

    /** The user name and password that the registration popup shows; OK then opens the login screen. */
    private static String[] readPopup(ConfirmAddress confirm) {
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        // The user name and password must contain no spaces to be matched.
        Matcher m = Pattern.compile("User name: (\\S+) Password: (\\S+)")
                .matcher(((TextView) popup.findViewById(R.id.message)).getText());
        assertTrue(m.find());
        // OK is clicked only after the text is read; it opens the login screen.
        popup.findViewById(R.id.ok).performClick();
        return new String[] {m.group(1), m.group(2)};
    }

    private static CustomerDashboard logIn(LoginActivity login, String[] account) {
        type(login, R.id.username, account[0]);
        type(login, R.id.password, account[1]);
        tap(login, R.id.login);
        return next(login, CustomerDashboard.class);
    }

    private static void giveLocation(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Browse, "Gallery" in the chooser, and a picture of one colour picked there. */
    private static void pickFromGallery(ConfirmAddress confirm, int browse, int colour) throws Exception {
        // One solid colour, so the middle pixel keeps it however the image is scaled or
        // re-encoded. PNG ignores the quality argument.
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        pickFromGallery(confirm, browse, png.toByteArray());
    }

    /** Browse, "Gallery" in the chooser, and a file of these bytes picked there. */
    private static void pickFromGallery(ConfirmAddress confirm, int browse, byte[] file) {
        tap(confirm, browse);
        // Item 1 of the chooser is "Gallery".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The Uri is keyed by the bytes' hash, so each different file gets its own Uri.
        Uri uri = Uri.parse("content://gallery.example/picture/" + java.util.Arrays.hashCode(file));
        shadowOf(confirm.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(file));
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** The colour in the middle of an image the backend serves, to the nearest pure colour. */
    private static int colourAt(String url) throws Exception {
        // Read with the JVM's ImageIO from the backend URL, not through Android.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(in);
            return pure(image.getRGB(image.getWidth() / 2, image.getHeight() / 2));
        }
    }

    /** Whether an image view comes to show a picture of the colour (the last layer of a cross-fade). */
    private static boolean shows(Activity screen, int id, int colour) throws InterruptedException {
        android.widget.ImageView view = (android.widget.ImageView) screen.findViewById(id);
        // Images load asynchronously. The check polls up to 200 times, 25 ms apart, about five
        // seconds in all.
        for (int i = 0; i < 200; i++) {
            idle();
            android.graphics.drawable.Drawable shown = view.getDrawable();
            if (shown instanceof android.graphics.drawable.LayerDrawable) {
                android.graphics.drawable.LayerDrawable layers = (android.graphics.drawable.LayerDrawable) shown;
                // During a cross-fade the top layer is the incoming picture.
                shown = layers.getDrawable(layers.getNumberOfLayers() - 1);
            }
            if (shown != null) {
                // Drawn at 16 by 16 and sampled at the centre, 8,8.
                Bitmap drawn = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
                shown.setBounds(0, 0, 16, 16);
                shown.draw(new android.graphics.Canvas(drawn));
                if (pure(drawn.getPixel(8, 8)) == colour) {
                    return true;
                }
            }
            Thread.sleep(25);
        }
        return false;
    }

    /**
     * Each channel over 127 becomes 255, the rest 0. For example, (200, 30, 140) gives (255, 0,
     * 255), pure magenta.
     */
    private static int pure(int rgb) {
        return Color.rgb(Color.red(rgb) > 127 ? 255 : 0, Color.green(rgb) > 127 ? 255 : 0, Color.blue(rgb) > 127 ? 255 : 0);
    }

    /**
     * 1600 pixels high, so every row the tests touch is laid out.
     */
    private static RecyclerView laidOut(Activity screen, int id) {
        RecyclerView list = (RecyclerView) screen.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** A tap as a finger gives it: down, then up. */
    private static void singleTap(Activity screen, int id) {
        View view = screen.findViewById(id);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /**
     * The text of every TextView under the window, depth-first, one per line.
     */
    private static String allText(Activity screen) {
        StringBuilder all = new StringBuilder();
        collect(screen.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }
}
