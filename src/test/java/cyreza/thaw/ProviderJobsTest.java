package cyreza.thaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cyreza.thaw.Provider.AddClipActivity;
import cyreza.thaw.Provider.AddNewService;
import cyreza.thaw.Provider.AssignTaskActivity;
import cyreza.thaw.Provider.CoustmerDetail;
import cyreza.thaw.Provider.CustomerVerification;
import cyreza.thaw.customerdashboard.CustomerDashboard;
import cyreza.thaw.customerdashboard.OrderDetail;
import cyreza.thaw.others.SwipeButton;

/** Providers, their workers and their orders. */
public class ProviderJobsTest extends JobHarness {
    private static final String BACKEND = "http://backend.example/";
    /** A tiny picture as the camera app hands it back, and as a gallery file. */
    private static final String JPEG = "/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/wAALCAABAAEBAREA/8QAFAABAAAAAAAAAAAAAAAAAAAACf/EABQQAQAAAAAAAAAAAAAAAAAAAAD/2gAIAQEAAD8AKp//2Q==";
    /**
     * Set by seed(); every other helper reads these, so each test has to call seed() before
     * posting orders or signing in.
     */
    private String provider, password, customer;

    /** A provider (with a photo, so its orders carry one) and a customer, registered straight at the backend. */
    private void seed(String type) throws Exception {
        // The backend generates the provider's user name and password and returns them under
        // "data". The test never chooses them. category_list is what the Add Service spinner later
        // offers: "Weaving" shows up at position 2 of 3, after one leading item.
        JSONObject p = post(BACKEND + "customerregistration", "first_name", "Pat", "last_name", "Lee",
                "userEmail", "pat@example.com", "user_type", type, "contact_number", "9876543210",
                "home_address", "1 Main St", "city", "Springfield", "state", "IL", "country", "US",
                "zipcode", "62701", "passport", "A1234567", "license", "AB1234", "businessLicense", "BL42",
                "category_list", "Braiding,Weaving", "photo", JPEG).getJSONObject("data");
        provider = p.getString("username");
        password = p.getString("userPass");
        // The customer's contact number is where the verification SMS goes. viewAndStop and the
        // outbox checks expect 5550001111.
        customer = post(BACKEND + "customerregistration", "first_name", "Cara", "userEmail", "cara@example.com",
                "contact_number", "5550001111", "home_address", "9 Elm Rd").getJSONObject("data").getString("username");
    }

    /**
     * Places an order for the seeded customer with the seeded provider, at price 40, and returns
     * the order id the backend assigns. attachment is empty or holds a type and then a price. A
     * single value would fail at attachment[1].
     */
    private String order(String service, String start, String... attachment) throws Exception {
        // With ("Bead", "3"), attachment[0] becomes {"type":"Bead","quantity":"2","price":"3"}.
        // With no attachment it is sent as "".
        String[] form = {"username", customer, "providerName", provider, "serviceName", service,
            "orderstarttime", start, "orderprice", "40", "familymember", "{\"children\":\"1\",\"adult\":\"1\",\"senior\":\"0\"}",
            "attachment[0]", attachment.length == 0 ? "" : "{\"type\":\"" + attachment[0] + "\",\"quantity\":\"2\",\"price\":\"" + attachment[1] + "\"}"};
        return post(BACKEND + "customersorders", form).getJSONObject("data").getString("orderid");
    }

    /**
     * The worker's password is always "pw-" plus the user name, which is what the worker sign-ins
     * use. First and last name appear joined elsewhere, as in "Wanda Worker".
     */
    private void worker(String user, String first, String last) throws Exception {
        post(BACKEND + "addworker", "providerName", provider, "username", user, "password", "pw-" + user,
                "wfirstname", first, "wlastname", last, "email", user + "@example.com", "phone", "5552223333");
    }

    /** Completes an order at the backend with the code its customer was sent. */
    private void completeAtBackend(String orderid) throws Exception {
        // The message must be sent before updating the status, because the code passed on is read
        // back from the newest outbox entry.
        post(BACKEND + "sendverificationmessage", "orderid", orderid);
        post(BACKEND + "updateorderstatus", "orderid", orderid, "code", lastCode());
    }

    /**
     * Takes the digits after "is " at the end of the newest outbox message. For example, "...for
     * order 12 is 4821" gives "4821". An empty outbox fails at get(-1).
     */
    private String lastCode() {
        List<String> outbox = backend.outbox();
        Matcher m = Pattern.compile("is (\\d+)$").matcher(outbox.get(outbox.size() - 1));
        assertTrue(m.find());
        return m.group(1);
    }

    /**
     * The provider's orders as the backend lists them. Tests index this list in the order the
     * orders were placed.
     */
    private JSONArray orders() throws Exception {
        return post(BACKEND + "orderHistoryProvider", "providerName", provider).getJSONArray("data");
    }

    /**
     * A RecyclerView creates rows only when measured and laid out. 480 by 2000 is tall enough for
     * every row these tests use, and a position not laid out gives null.
     */
    private static View row(Activity screen, int listId, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Counts adapter items, so no layout is needed.
     */
    private static int count(Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search, the view itself included. Returns the first match in child order, or
     * null. Rows have no id for their spinner, so it is found by type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The error a screen's validation put on the field; null when there is none.
     */
    private static CharSequence error(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getError();
    }

    /** Taps item 0 ("Take Photo") or 1 ("Gallery") of the Add Photo dialog and returns the picker it starts. */
    private static Intent addPhoto(Activity screen, int item) {
        // The chooser may be a support AlertDialog or a platform one. ShadowAlertDialog only
        // tracks the platform kind, so each is clicked its own way.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getListView().performItemClick(null, item, 0);
        } else {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        }
        // The picker's result must later be delivered against this same intent.
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** Picks "Take Photo" in the Add Photo dialog and answers the camera with a small picture. */
    private static void takePhoto(Activity screen) {
        Intent camera = addPhoto(screen, 0);
        // The camera answer carries its picture in the "data" extra, as a camera app returns a
        // thumbnail.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // Lets the screen finish handling the result before the test goes on.
        idle();
    }

    /** Picks "Gallery" in the Add Photo dialog and there a file of these bytes (null: a file since gone), as a content Uri. */
    private static void pickFromGallery(Activity screen, byte[] file) {
        Intent pick = addPhoto(screen, 1);
        // With null the Uri is never registered, so opening it fails as for a file since deleted.
        Uri uri = Uri.parse("content://gallery.example/" + (file == null ? "gone" : "picture"));
        if (file != null) {
            shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(file));
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** Views the first listed order, slides the swipe button across with a finger and taps Stop. */
    private CustomerVerification viewAndStop(CustomerDashboard dashboard) {
        // Always acts on the first listed order.
        row(dashboard, R.id.provider_recyler, 0).findViewById(R.id.bt_view).performClick();
        CoustmerDetail detail = next(dashboard, CoustmerDetail.class);
        SwipeButton swipe = (SwipeButton) detail.findViewById(R.id.my_swipe_button);
        // The button must already be laid out. With zero width the gesture would go nowhere.
        assertTrue(swipe.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        float y = swipe.getHeight() / 2f;
        // Down near the left edge, a move to the middle, and up one pixel short of the right edge
        // make a full slide. All three share the same down time.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, swipe.getWidth() / 2f, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, swipe.getWidth() - 1, y, 0));
        // The Stop row is shown only once the slide has completed.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_button).getVisibility());
        tap(detail, R.id.bt_stop);
        assertEquals("Verification code sent to 5550001111", toast());
        return next(detail, CustomerVerification.class);
    }

    @Test
    public void providerSeesIncomingOrdersWithItsWorkers() throws Exception {
        seed("business");
        worker("wanda", "Wanda", "Worker");
        worker("will", "Will", "Hand");
        order("Box Braids", "2030-01-15T10:00:00");
        order("Cornrows", "2030-01-16T11:00:00");
        CustomerDashboard dashboard = signIn(R.id.login, provider, password);
        // title is static, so it holds whatever the most recent dashboard set.
        assertEquals("Order List", CustomerDashboard.title.getText().toString());
        // orders without attachments are listed, and no "no orders" text while some are pending
        assertEquals(2, count(dashboard, R.id.provider_recyler));
        assertEquals(View.GONE, dashboard.findViewById(R.id.noservicef).getVisibility());
        View second = row(dashboard, R.id.provider_recyler, 1);
        assertEquals(customer, text(second, R.id.cName));
        // The service name is shown after a " - " prefix.
        assertEquals(" - Cornrows", text(second, R.id.service));
        Spinner assign = find(second, Spinner.class);
        assertEquals(3, assign.getCount());
        assertEquals("Assign Task", assign.getItemAtPosition(0));
        assertEquals("Wanda Worker", assign.getItemAtPosition(1));
        assertEquals("Will Hand", assign.getItemAtPosition(2));
    }

    @Test
    public void verificationCodeCompletesTheOrder() throws Exception {
        seed("personal");
        String id = order("Box Braids", "2030-01-15T10:00:00");
        CustomerDashboard dashboard = signIn(R.id.login, provider, password);
        CustomerVerification verify = viewAndStop(dashboard);
        String sms = backend.outbox().get(0);
        assertTrue(sms, sms.startsWith("5550001111: Your verification code for order " + id + " is "));
        String code = lastCode();
        tap(verify, R.id.btn_verify);
        assertEquals("Please Enter Verification Code", error(verify, R.id.edit_code).toString());
        // Any code but the real one. If the real code happens to be 1000, 1001 is typed instead.
        type(verify, R.id.edit_code, code.equals("1000") ? "1001" : "1000");
        tap(verify, R.id.btn_verify);
        assertEquals("Wrong verification code", toast());
        assertEquals("pending", orders().getJSONObject(0).getString("orderstatus"));
        type(verify, R.id.edit_code, code);
        tap(verify, R.id.btn_verify);
        assertEquals("Order completed", toast());
        assertEquals("complete", orders().getJSONObject(0).getString("orderstatus"));
        // a reply of completed orders only, without attachments, says there are no open orders
        CustomerDashboard back = next(verify, CustomerDashboard.class);
        assertEquals(View.VISIBLE, back.findViewById(R.id.noservicef).getVisibility());
    }

    @Test
    public void assignedOrderShowsForTheWorker() throws Exception {
        seed("business");
        worker("wanda", "Wanda", "Worker");
        order("Box Braids", "2030-01-15T10:00:00", "Clip", "5");
        String id = order("Box Braids", "2030-01-15T10:00:00", "Bead", "3");
        // This order has no attachment.
        order("Box Braids", "2030-01-15T10:00:00");
        CustomerDashboard dashboard = signIn(R.id.login, provider, password);
        // Row 1 is the second order, the one whose id is kept.
        Spinner assign = find(row(dashboard, R.id.provider_recyler, 1), Spinner.class);
        // picks the worker; the listener hears of it once the spinner has laid the choice out, as on a device
        assign.setSelection(1, false);
        idle();
        AssignTaskActivity task = next(dashboard, AssignTaskActivity.class);
        // the order's own attachment prices, not its types nor the other order's
        assertEquals("[3]", toast());
        assertEquals("Wanda Worker", text(task, R.id.TextViewName));
        tap(task, R.id.buttonAssignTask);
        assertEquals("Order " + id + " assigned to Wanda Worker", toast());

        // Workers sign in with the wlogin button, not login.
        CustomerDashboard workers = signIn(R.id.wlogin, "wanda", "pw-wanda");
        assertEquals(1, count(workers, R.id.provider_recyler));
        assertEquals(customer, text(row(workers, R.id.provider_recyler, 0), R.id.cName));
    }

    @Test
    public void historyListsCompletedOrdersAndTheirDetail() throws Exception {
        seed("personal");
        completeAtBackend(order("Box Braids", "2030-01-15T10:05:00"));
        order("Cornrows", "2030-01-16T11:00:00");
        CustomerDashboard dashboard = signIn(R.id.login, provider, password);
        tap(dashboard, R.id.orderhistory);
        assertEquals("History", CustomerDashboard.title.getText().toString());
        assertEquals(1, count(dashboard, R.id.provider_history));
        View done = row(dashboard, R.id.provider_history, 0);
        assertEquals(customer, text(done, R.id.customername));
        assertEquals("2030-01-15", text(done, R.id.date));
        // Its start time 2030-01-15T10:05:00 is split into date and time.
        assertEquals("10:05", text(done, R.id.time));
        done.findViewById(R.id.bt_view).performClick();
        OrderDetail detail = next(dashboard, OrderDetail.class);
        // The order price set by order().
        assertEquals("40", toast());
        assertTrue(detail.getIntent().getStringExtra("Image_url").startsWith("http://backend.example/uploads/"));
    }

    @Test
    public void myServicesListAndAddAService() throws Exception {
        seed("personal");
        post(BACKEND + "addservicelist", "providerName", provider, "serviceName", "Box Braids", "categoryName",
                "Braiding", "cost", "20", "costadults", "30", "costsenior", "25", "time", "30min");
        CustomerDashboard dashboard = signIn(R.id.login, provider, password);
        tap(dashboard, R.id.servicehistory);
        assertEquals(1, count(dashboard, R.id.provider_service_recyler));
        assertEquals("Box Braids", text(row(dashboard, R.id.provider_service_recyler, 0), R.id.servicename));
        tap(dashboard, R.id.floatingActionButton);
        AddNewService add = next(dashboard, AddNewService.class);
        Spinner categories = (Spinner) add.findViewById(R.id.spinner);
        assertEquals(3, categories.getCount());
        assertEquals("Weaving", categories.getItemAtPosition(2));
        // Position 2 is "Weaving", the second entry of the seeded category list.
        categories.setSelection(2);
        // The name is still empty, so validation stops on it even though a price is typed.
        type(add, R.id.editCprice, "15");
        tap(add, R.id.btn_saveservice);
        assertEquals("Please Enter Service Name", error(add, R.id.editservice).toString());
        type(add, R.id.editservice, "Sew-in");
        type(add, R.id.editAprice, "25");
        type(add, R.id.editSprice, "20");
        type(add, R.id.edittime, "90");
        // a picked picture that cannot be read is not taken, and the screen goes on
        tap(add, R.id.btbrowse);
        pickFromGallery(add, null);
        assertEquals("Please Select Insert Image", toast());
        tap(add, R.id.btbrowse);
        takePhoto(add);
        tap(add, R.id.btn_saveservice);
        // The confirmation dialog's OK leads back to the service list.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        CustomerDashboard services = next(add, CustomerDashboard.class);
        assertEquals("My Services", CustomerDashboard.title.getText().toString());
        assertEquals(2, count(services, R.id.provider_service_recyler));
        assertEquals("Sew-in", text(row(services, R.id.provider_service_recyler, 1), R.id.servicename));
    }

    @Test
    public void materialProductsGridAndAddAProduct() throws Exception {
        seed("personal");
        // One product on the backend, so the grid starts with a single item.
        post(BACKEND + "braidingattachment", "providerusername", provider, "type", "Clip", "price", "5", "quantity", "10");
        CustomerDashboard dashboard = signIn(R.id.login, provider, password);
        tap(dashboard, R.id.weaving);
        assertEquals("Material Products", CustomerDashboard.title.getText().toString());
        assertEquals(1, count(dashboard, R.id.weaving_recyler));
        tap(dashboard, R.id.floatingActionButton);
        AddClipActivity add = next(dashboard, AddClipActivity.class);
        type(add, R.id.edit_type, "Bead");
        type(add, R.id.edit_price, "2");
        tap(add, R.id.btn_saveproduct);
        assertEquals("Please Enter Quantity", error(add, R.id.edit_quantity).toString());
        type(add, R.id.edit_quantity, "30");
        tap(add, R.id.btn_saveproduct);
        assertEquals("Please Select Insert Image", toast());
        tap(add, R.id.btbrowse);
        takePhoto(add);
        tap(add, R.id.btn_saveproduct);
        assertEquals("Product added successfully", toast());
        CustomerDashboard products = next(add, CustomerDashboard.class);
        assertEquals("Material Products", CustomerDashboard.title.getText().toString());
        assertEquals(2, count(products, R.id.weaving_recyler));
        View bead = row(products, R.id.weaving_recyler, 1);
        assertTrue(text(bead, R.id.txttype).contains("Bead"));
        assertTrue(text(bead, R.id.txtquantity).contains("30"));
    }

    @Test
    public void editProviderProfileWithDocuments() throws Exception {
        seed("business");
        CustomerDashboard dashboard = signIn(R.id.login, provider, password);
        // a sign-in reply without licence pictures
        dashboard.getSharedPreferences("key1", 0).edit().remove("LICENCEIF").remove("LICENCEIB").commit();
        tap(dashboard, R.id.profile);
        assertEquals("Pat", text(dashboard, R.id.edit1));
        assertEquals("BL42", text(dashboard, R.id.edit_business_l));
        tap(dashboard, R.id.bt_provider_edit);
        // Five digits is rejected as a phone number.
        type(dashboard, R.id.edit5, "12345");
        tap(dashboard, R.id.bt_provider_save);
        assertEquals("Enter a valid phone number", error(dashboard, R.id.edit5).toString());
        type(dashboard, R.id.edit5, "9223456780");
        type(dashboard, R.id.edit6, "Chicago");
        type(dashboard, R.id.edit8, "60601");
        type(dashboard, R.id.edit1, "Pat Ann");
        tap(dashboard, R.id.bdlf);
        takePhoto(dashboard);
        tap(dashboard, R.id.paspf);
        // The gallery file holds the bytes of the JPEG constant.
        pickFromGallery(dashboard, Base64.getDecoder().decode(JPEG));
        tap(dashboard, R.id.bussb);
        takePhoto(dashboard);
        tap(dashboard, R.id.bt_provider_save);
        assertEquals("Profile updated successfully", toast());
        JSONObject stored = post(BACKEND + "customerlogin", "username", provider, "userPass", password).getJSONObject("data");
        assertEquals("9223456780", stored.getString("contact_number"));
        assertEquals("Chicago", stored.getString("city"));
        assertEquals("60601", stored.getString("zipcode"));
        assertEquals("Pat Ann", stored.getString("first_name"));
        assertTrue(stored.getString("license_image_front").startsWith("http://backend.example/uploads/"));
        assertTrue(stored.getString("passport_image_front").startsWith("http://backend.example/uploads/"));
        assertTrue(stored.getString("business_licence_image").startsWith("http://backend.example/uploads/"));
        // No back-of-licence picture was given, so it stays empty.
        assertEquals("", stored.getString("license_image_back"));
        // opened again, the profile shows what was saved
        tap(dashboard, R.id.profile);
        assertEquals("Chicago", text(dashboard, R.id.edit6));
    }

    @Test
    public void businessAddsAWorkerWhoCanLogIn() throws Exception {
        seed("business");
        worker("wanda", "Wanda", "Worker");
        CustomerDashboard dashboard = signIn(R.id.login, provider, password);
        tap(dashboard, R.id.workerlist);
        assertEquals("Worker List", CustomerDashboard.title.getText().toString());
        assertEquals(1, count(dashboard, R.id.worker_recyler));
        assertEquals("Wanda Worker", text(row(dashboard, R.id.worker_recyler, 0), R.id.TextViewCard));
        tap(dashboard, R.id.floatingActionButton);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.addform).getVisibility());
        type(dashboard, R.id.edit_wfname, "Nia");
        type(dashboard, R.id.edit_wlname, "Stone");
        // Reuses an existing worker's user name to reach the taken-name check. The list must stay
        // at one worker.
        type(dashboard, R.id.edit_wusername, "wanda");
        type(dashboard, R.id.edit_wpassword, "secret7");
        tap(dashboard, R.id.btn_addworker);
        assertEquals("That user name is taken", toast());
        assertEquals(1, count(dashboard, R.id.worker_recyler));
        type(dashboard, R.id.edit_wusername, "nia");
        // With the name fixed, the empty password is the next thing refused.
        type(dashboard, R.id.edit_wpassword, "");
        tap(dashboard, R.id.btn_addworker);
        assertEquals("Password required", error(dashboard, R.id.edit_wpassword).toString());
        type(dashboard, R.id.edit_wpassword, "secret7");
        type(dashboard, R.id.edit_wphone, "5554445555");
        tap(dashboard, R.id.btbrowse);
        takePhoto(dashboard);
        plainHttp(false); // the worker's password goes over https
        tap(dashboard, R.id.btn_addworker);
        assertEquals("Worker added successfully", toast());
        assertEquals(2, count(dashboard, R.id.worker_recyler));
        assertEquals("Nia Stone", text(row(dashboard, R.id.worker_recyler, 1), R.id.TextViewCard));
        // Plain http is turned back on before the test posts to BACKEND again.
        plainHttp(true);
        JSONObject nia = post(BACKEND + "workerslist", "providerName", provider).getJSONArray("data").getJSONObject(1);
        assertTrue(nia.getString("image").startsWith("http://backend.example/uploads/"));
        // the next worker starts from an empty form, without Nia's photo
        tap(dashboard, R.id.floatingActionButton);
        assertEquals("", text(dashboard, R.id.edit_wlname));
        type(dashboard, R.id.edit_wfname, "Omar");
        type(dashboard, R.id.edit_wusername, "omar");
        type(dashboard, R.id.edit_wpassword, "secret8");
        tap(dashboard, R.id.btn_addworker);
        assertEquals("Worker added successfully", toast());
        JSONObject omar = post(BACKEND + "workerslist", "providerName", provider).getJSONArray("data").getJSONObject(2);
        // Omar was given no photo and no phone, so both are stored empty.
        assertEquals("", omar.getString("image"));
        assertEquals("", omar.getString("phone"));

        CustomerDashboard workers = signIn(R.id.wlogin, "nia", "secret7");
        assertEquals("Order List", CustomerDashboard.title.getText().toString());
        // Workers do not get the service list button.
        assertEquals(View.GONE, workers.findViewById(R.id.servicehistory).getVisibility());
    }

    @Test
    public void workerOrdersHistoryProfileAndCompletion() throws Exception {
        seed("business");
        worker("wanda", "Wanda", "Worker");
        worker("will", "Will", "Hand");
        String done = order("Box Braids", "2030-01-14T09:30:00");
        String others = order("Twists", "2030-01-15T08:00:00");
        String open = order("Cornrows", "2030-01-15T10:00:00");
        // Orders are assigned by the worker's display name, not the user name.
        for (String id : new String[] {done, open}) {
            post("https://service.example/workersorders", "providerName", provider, "wusername", "Wanda Worker", "orderid", id);
        }
        // another worker's order is not Wanda's to see
        post("https://service.example/workersorders", "providerName", provider, "wusername", "Will Hand", "orderid", others);
        // Completed after assignment, so this order moves to Wanda's history.
        completeAtBackend(done);
        CustomerDashboard dashboard = signIn(R.id.wlogin, "wanda", "pw-wanda");
        // Only the open order is listed: "done" is complete and "others" belongs to Will.
        assertEquals(1, count(dashboard, R.id.provider_recyler));
        assertEquals(" - Cornrows", text(row(dashboard, R.id.provider_recyler, 0), R.id.service));

        tap(dashboard, R.id.orderhistory);
        assertEquals(1, count(dashboard, R.id.provider_history));
        // Taken from the completed order's start, 2030-01-14T09:30:00.
        assertEquals("09:30", text(row(dashboard, R.id.provider_history, 0), R.id.time));

        tap(dashboard, R.id.profile);
        assertEquals("Wanda", text(dashboard, R.id.edit1));
        assertEquals("wanda@example.com", text(dashboard, R.id.edit3));
        assertEquals("5552223333", text(dashboard, R.id.edit5));

        // Back to the order list, because viewAndStop takes its row 0.
        tap(dashboard, R.id.home);
        CustomerVerification verify = viewAndStop(dashboard);
        // Outbox entry 0 is the code completeAtBackend sent for "done".
        assertTrue(backend.outbox().get(1).contains("order " + open + " is "));
        type(verify, R.id.edit_code, lastCode());
        tap(verify, R.id.btn_verify);
        assertEquals("Order completed", toast());
        // Index 2 is "open", the third order placed.
        assertEquals("complete", orders().getJSONObject(2).getString("orderstatus"));
    }
}
