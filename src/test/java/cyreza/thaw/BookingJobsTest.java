package cyreza.thaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import cyreza.thaw.Fragment.HomeFragment;
import cyreza.thaw.Provider.AddFamilyMember;
import cyreza.thaw.customerdashboard.AttachmentType;
import cyreza.thaw.customerdashboard.BradingWeaving;
import cyreza.thaw.customerdashboard.CustomerDashboard;
import cyreza.thaw.customerdashboard.MapsActivity;
import cyreza.thaw.customerdashboard.OrderDetail;
import cyreza.thaw.customerdashboard.PaymentActivity;
import cyreza.thaw.customerdashboard.ProviderDetails;
import cyreza.thaw.customerdashboard.ProviderNameDetails;
import cyreza.thaw.customerdashboard.ServiceDetails;
import cyreza.thaw.customerdashboard.ServiceScheduleDetail;

/** A customer finds a provider, books a service and follows its orders. */
@Config(shadows = BookingJobsTest.StreetGeocoder.class)
public class BookingJobsTest extends JobHarness {
    private static final String BACKEND = "http://backend.example/";
    private String provider, providerPass;
    private String[] customer;

    /** The device's geocoder service: the address of the place the test puts the phone at. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // An exact match with the point set in providerDetails(true). Any other place has no
            // address.
            if (latitude != 6.45 || longitude != 3.39) {
                return Collections.emptyList();
            }
            // Four parts that the schedule screen joins with commas and no spaces into "4 Allen
            // Avenue,Ikeja,Lagos,Nigeria".
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "4 Allen Avenue");
            address.setLocality("Ikeja");
            address.setAdminArea("Lagos");
            address.setCountryName("Nigeria");
            return Collections.singletonList(address);
        }
    }

    /** Registers straight at the backend; returns {user name, password}. */
    private static String[] register(String first, String type, String zipcode, String... more) throws Exception {
        List<String> form = new ArrayList<>(Arrays.asList("first_name", first, "last_name", "Ade",
                "userEmail", first.toLowerCase(Locale.ROOT) + "@example.com", "user_type", type, "contact_number",
                "+2348010000000", "home_address", "2 Broad Street", "city", "Lagos", "state", "Lagos",
                "country", "Nigeria", "zipcode", zipcode));
        Collections.addAll(form, more);
        JSONObject data = post(BACKEND + "customerregistration", form.toArray(new String[0])).getJSONObject("data");
        return new String[] {data.getString("username"), data.getString("userPass")};
    }

    /** A braiding provider with a cheap and a dear service and two attachments, and a customer. */
    private void seed() throws Exception {
        // Tola's coordinates are the ones the map point shows in its title.
        String[] tola = register("Tola", "personal", "100001", "latitude", "6.5244", "longitude", "3.3792",
                "category_list", "Braiding");
        provider = tola[0];
        providerPass = tola[1];
        post(BACKEND + "addservicelist", "providerName", provider, "serviceName", "Box Braids", "categoryName",
                "Braiding", "cost", "20", "costadults", "30", "costsenior", "25", "time", "30min");
        post(BACKEND + "addservicelist", "providerName", provider, "serviceName", "Bridal Braids", "categoryName",
                "Braiding", "cost", "1500", "costadults", "1800", "costsenior", "1700", "time", "120min");
        post(BACKEND + "braidingattachment", "providerusername", provider, "type", "Clip", "price", "5", "quantity", "10");
        // Only 3 beads are available, so asking for 5 is refused.
        post(BACKEND + "braidingattachment", "providerusername", provider, "type", "Bead", "price", "2", "quantity", "3");
        customer = register("Bisi", "customer", "100002");
    }

    /** An order for the customer, placed straight at the backend as another device would. */
    private JSONObject order(String start, String end) throws Exception {
        // Price 50, which the order details show.
        return post(BACKEND + "customersorders", "username", customer[0], "providerName", provider,
                "serviceName", "Box Braids", "orderstarttime", start, "orderendtime", end, "orderprice", "50")
                .getJSONObject("data");
    }

    private static RecyclerView list(Activity screen, int id) {
        return (RecyclerView) screen.findViewById(id);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The list has no real layout pass in a test. It is measured and laid out at 480 by 800 so
        // the row at the position exists; otherwise findViewByPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps a row the way a finger does, for the lists that listen with RecyclerItemClickListener. */
    private static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        // 2 px in from the left and halfway down, which is inside the row and clear of any button
        // at its centre.
        float x = row.getLeft() + 2, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart at the same point, so GestureDetector sees a single tap and not
        // a long press or a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Opens the drawer and taps one of its items, as the user does. */
    private static void drawer(CustomerDashboard dashboard, int item) {
        tap(dashboard, R.id.nav);
        tap(dashboard, item);
    }

    /** Signs the customer in and taps the Braiding tile: the map screen with its filter dialog. */
    private MapsActivity braidingMap() {
        CustomerDashboard home = signIn(R.id.login, customer[0], customer[1]);
        tapRow(list(home, R.id.card_recycler_view), 0);
        return next(home, MapsActivity.class);
    }

    /** Closes the filter and taps the provider's point on the map: its list of services. */
    private ProviderNameDetails services(MapsActivity map) {
        // The filter dialog opens over the map and has to be closed before the map can be tapped.
        dialog().findViewById(R.id.cancelbu).performClick();
        idle();
        ViewGroup points = (ViewGroup) ((ViewGroup) map.findViewById(R.id.map)).getChildAt(0);
        assertEquals(1, points.getChildCount());
        Button point = (Button) points.getChildAt(0);
        // One point, titled with Tola's coordinates from seed().
        assertEquals("someTitle (6.5244, 3.3792)", point.getText().toString());
        point.performClick();
        return next(map, ProviderNameDetails.class);
    }

    /**
     * Books Box Braids for one child and two adults on 14 May 2030 at the suggested time after a
     * taken one, perhaps with a home visit where the phone is, up to the provider's details.
     */
    private ProviderDetails providerDetails(boolean homeVisit) throws Exception {
        return providerDetails(services(braidingMap()), homeVisit);
    }

    /** The same, from a list of services whose first one is Tola's Box Braids. */
    private ProviderDetails providerDetails(ProviderNameDetails services, boolean homeVisit) throws Exception {
        // A taken slot from 10:00 to 11:00 on 14 May, so 11:00 is suggested and 10:30 is refused.
        order("2030-5-14 10:00", "2030-5-14 11:00");
        RecyclerView list = list(services, R.id.recyler_provider_detail);
        row(list, 0).findViewById(R.id.checkprovider).performClick();
        for (int k = 1; k < list.getAdapter().getItemCount(); k++) {
            // Brings every row into view once before going on.
            row(list, k); // looks through the list before going on
        }
        tap(services, R.id.btn_continue);
        AddFamilyMember family = next(services, AddFamilyMember.class);
        tap(family, R.id.btn_continue);
        // No people yet gives a toast and no next screen.
        assertEquals("Please add at least one person", toast());
        assertNull(shadowOf(family).getNextStartedActivity());
        type(family, R.id.edit_children, "1");
        type(family, R.id.edit_adult, "2");
        // One child at 20 plus two adults at 30 is 80.
        assertEquals("80", text(family, R.id.tv_cost));
        tap(family, R.id.btn_continue);
        ServiceScheduleDetail schedule = next(family, ServiceScheduleDetail.class);
        // A time typed before any date must still be refused until a date is picked.
        type(schedule, R.id.time2, "11:00"); // before a date is picked
        tap(schedule, R.id.check_a);
        assertEquals("Please Select the Date", toast());
        tap(schedule, R.id.btn_continue);
        assertNull(shadowOf(schedule).getNextStartedActivity());

        tap(schedule, R.id.timeselect);
        DatePickerDialog date = (DatePickerDialog) dialog();
        // The month is zero-based here: 4 is May, matching "2030-5-14" in the order.
        date.updateDate(2030, 4, 14);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Queue number 1, because one order is already booked that day.
        assertEquals("1", text(schedule, R.id.queue_number));
        assertEquals("11:00", text(schedule, R.id.time));
        assertEquals("11:00", text(schedule, R.id.time2));
        // The letter O in place of a zero makes the time invalid.
        type(schedule, R.id.time2, "1O:30");
        tap(schedule, R.id.check_a);
        assertEquals("Please Enter the Valid Time", toast());
        type(schedule, R.id.time2, "10:30");
        tap(schedule, R.id.check_a);
        assertEquals("Slot not available", toast());
        type(schedule, R.id.time2, "12:30"); // half past noon
        tap(schedule, R.id.check_a);
        assertEquals("Slot available", toast());
        if (!homeVisit) {
            tap(schedule, R.id.btn_continue);
            return next(schedule, ProviderDetails.class);
        }

        // Location permission and a last known fix are set before the home visit is tapped,
        // because the address is looked up from them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(6.45);
        here.setLongitude(3.39);
        shadowOf((LocationManager) schedule.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        tap(schedule, R.id.homeservice);
        assertEquals(View.VISIBLE, schedule.findViewById(R.id.ladd).getVisibility());
        assertEquals("4 Allen Avenue,Ikeja,Lagos,Nigeria", text(schedule, R.id.edit_address3));
        tap(schedule, R.id.btn_continue);
        return next(schedule, ProviderDetails.class);
    }

    /** Adds four clips, tries more beads than there are, and confirms the summary: the payment screen. */
    private PaymentActivity payment() throws Exception {
        ProviderDetails details = providerDetails(true);
        tap(details, R.id.btn_continue);
        BradingWeaving braiding = next(details, BradingWeaving.class);
        tap(braiding, R.id.rb_yes2);
        tap(braiding, R.id.btn_continue);
        AttachmentType attachments = next(braiding, AttachmentType.class);
        RecyclerView products = list(attachments, R.id.recyler_attach);
        assertEquals(2, products.getAdapter().getItemCount());
        tapRow(products, 0);
        // typed key by key: 1, 10, then back to 1 and none, and 4
        for (String typed : new String[] {"1", "10", "1", "", "4"}) {
            ((TextView) row(products, 0).findViewById(R.id.quantity)).setText(typed);
        }
        // 80 for the family plus four clips at 5 is 100. Each key typed replaces the count instead
        // of adding to it.
        assertEquals(100, ProviderDetails.Total_price);
        tapRow(products, 1);
        ((TextView) row(products, 1).findViewById(R.id.quantity)).setText("5");
        // 5 beads asked and only 3 available.
        assertEquals("Please Enter Less Than Available Quantity", text(dialog(), R.id.message));
        dialog().findViewById(R.id.ok).performClick();
        tap(attachments, R.id.btn_continue);
        assertEquals("100", text(dialog(), R.id.tv_pricea));
        assertEquals("100", text(attachments, R.id.tv_pricea));
        dialog().findViewById(R.id.ok).performClick();
        idle();
        return next(attachments, PaymentActivity.class);
    }

    @Test
    public void homeShowsTheCategories() throws Exception {
        seed();
        CustomerDashboard home = signIn(R.id.login, customer[0], customer[1]);
        RecyclerView categories = list(home, R.id.card_recycler_view);
        // Six categories, with Braiding first and Cleaning last.
        assertEquals(6, categories.getAdapter().getItemCount());
        assertEquals("Braiding", rowText(categories, 0, R.id.cat_name));
        assertEquals("Cleaning", rowText(categories, 5, R.id.cat_name));
    }

    @Test
    public void aCategoryOpensItsProvidersOnTheMapWithTheFilter() throws Exception {
        seed();
        CustomerDashboard home = signIn(R.id.login, customer[0], customer[1]);
        // Nobody offers Cleaning, so no map opens.
        tapRow(list(home, R.id.card_recycler_view), 5);
        assertEquals("No Provider found", toast());
        assertNull(shadowOf(home).getNextStartedActivity());
        tapRow(list(home, R.id.card_recycler_view), 0);
        next(home, MapsActivity.class);
        // HomeFragment.providers is static, and the map screen reads the providers from it.
        assertEquals(1, HomeFragment.providers.size());
        assertEquals(provider, HomeFragment.providers.get(0).getUsername());
        assertTrue(dialog().isShowing());
        assertTrue(dialog().findViewById(R.id.filter).isShown());
    }

    @Test
    public void aKeywordFindsTheProviders() throws Exception {
        seed();
        // Kemi offers Haircut only, so the keyword must match Tola's service name and not any
        // provider.
        register("Kemi", "personal", "100003", "category_list", "Haircut");
        CustomerDashboard home = signIn(R.id.login, customer[0], customer[1]);
        type(home, R.id.editsearch, "bridal");
        tap(home, R.id.bt_search);
        next(home, MapsActivity.class);
        assertEquals(1, HomeFragment.providers.size());
        assertEquals("Tola", HomeFragment.providers.get(0).getFirst_name());
        type(home, R.id.editsearch, "henna");
        tap(home, R.id.bt_search);
        assertEquals("No Provider found", toast());
        assertNull(shadowOf(home).getNextStartedActivity());
        tapRow(list(home, R.id.card_recycler_view), 0); // the categories still answer after a search
        next(home, MapsActivity.class);
    }

    @Test
    public void theFilterListsTheMatchingServices() throws Exception {
        seed();
        // Kemi shares Tola's zip code, so the filter by that code finds both.
        String kemi = register("Kemi", "personal", "100001", "category_list", "Braiding")[0];
        for (String style : new String[] {"Cornrows", "Twists", "Locs", "Fulani", "Knotless", "Ghana", "Senegalese"}) {
            post(BACKEND + "addservicelist", "providerName", kemi, "serviceName", style, "categoryName",
                    "Braiding", "cost", "25", "costadults", "35", "costsenior", "30", "time", "45min");
        }
        MapsActivity map = braidingMap();
        Dialog filter = dialog();
        View price = filter.findViewById(R.id.rangeSeekbar);
        long now = SystemClock.uptimeMillis();
        price.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, price.getWidth() / 2f, 5, 0));
        price.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, price.getWidth() / 2f, 5, 0));
        assertEquals("Max 1001", text(filter, R.id.textMax6));
        ((TextView) filter.findViewById(R.id.userInputDialog)).setText("99999");
        filter.findViewById(R.id.filter).performClick();
        idle();
        assertEquals("Data Not Available", toast());
        ((TextView) filter.findViewById(R.id.userInputDialog)).setText("100001");
        filter.findViewById(R.id.filter).performClick();
        idle();
        ProviderNameDetails found = next(map, ProviderNameDetails.class);
        RecyclerView services = list(found, R.id.recyler_provider_detail);
        // Box Braids and Kemi's seven styles. Bridal Braids, at 1500, is above the maximum of
        // 1001.
        assertEquals(8, services.getAdapter().getItemCount());
        assertEquals("Box Braids", rowText(services, 0, R.id.txt_servicename));
        assertEquals("Cornrows", rowText(services, 1, R.id.txt_servicename));
        // the chosen result is booked from its own provider, not from the last one listed or shown
        ProviderDetails details = providerDetails(found, false);
        assertEquals("Tola Ade", text(details, R.id.provider_name));
    }

    @Test
    public void theMapShowsTheProvidersAndOneListsItsServices() throws Exception {
        seed();
        // Six more services make eight rows, more than fit on the screen at once.
        for (int i = 0; i < 6; i++) { // a list long enough that rows are recycled as it scrolls
            post(BACKEND + "addservicelist", "providerName", provider, "serviceName", "Twists " + i, "categoryName",
                    "Braiding", "cost", "20", "costadults", "30", "costsenior", "25", "time", "30min");
        }
        ProviderNameDetails services = services(braidingMap());
        RecyclerView list = list(services, R.id.recyler_provider_detail);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Box Braids", rowText(list, 0, R.id.txt_servicename));
        // Row 1 is Bridal Braids, whose adult price is 1800.
        assertEquals("1800", rowText(list, 1, R.id.txt_costa));
        RadioButton first = (RadioButton) row(list, 0).findViewById(R.id.checkprovider);
        first.performClick();
        for (int k = 1; k < 7; k++) {
            row(list, k); // scrolls down a row at a time, till the first row's button shows the last row
        }
        // The same button view now shows row 7. It must not carry row 0's check with it.
        assertSame(first, row(list, 7).findViewById(R.id.checkprovider));
        assertFalse(first.isChecked());
        assertTrue(((RadioButton) row(list, 0).findViewById(R.id.checkprovider)).isChecked());
    }

    @Test
    public void aServiceIsBookedUpToTheProvidersDetails() throws Exception {
        seed();
        ProviderDetails details = providerDetails(true);
        assertEquals("Tola Ade", text(details, R.id.provider_name));
        assertEquals("tola@example.com", text(details, R.id.provider_email));
        assertEquals("Box Braids", text(details, R.id.service_name));
        assertEquals("2030-5-14 12:30", text(details, R.id.time));
        assertEquals("80", text(details, R.id.provider_price));
    }

    @Test
    public void attachmentsAddToTheTotal() throws Exception {
        seed();
        PaymentActivity payment = payment();
        assertEquals("100", text(payment, R.id.tv_price));
    }

    @Test
    public void payingPlacesTheOrderForBothSides() throws Exception {
        seed();
        PaymentActivity payment = payment();
        tap(payment, R.id.bt_pay);
        assertTrue(toast(), toast().startsWith("Your order has been placed."));
        CustomerDashboard home = next(payment, CustomerDashboard.class);
        JSONArray orders = post(BACKEND + "orderHistory", "username", customer[0]).getJSONArray("data");
        // Index 1, because index 0 is the taken slot placed in providerDetails.
        JSONObject order = orders.getJSONObject(1);
        assertEquals("2030-05-14T12:30:00", order.getString("orderstarttime"));
        // 12:30 plus 90 minutes: three people at the service's 30min each.
        assertEquals("2030-05-14T14:00:00", order.getString("orderendtime"));
        assertEquals("100", order.getString("orderprice"));
        assertEquals("true", order.getString("homerequest"));
        assertEquals("4 Allen Avenue,Ikeja,Lagos,Nigeria", order.getString("customerAddress"));
        assertEquals("{\"children\":\"1\",\"adult\":\"2\",\"senior\":\"0\"}", order.getJSONObject("familymember").toString());
        // Only the four clips. The refused beads are left out.
        assertEquals("[{\"type\":\"Clip\",\"quantity\":\"4\",\"price\":\"5\"}]", order.getJSONArray("attachment").toString());

        drawer(home, R.id.orderhistory);
        RecyclerView pending = list(home, R.id.order_recyler);
        // The taken slot and the new order.
        assertEquals(2, pending.getAdapter().getItemCount());
        assertEquals("2030-05-14T12:30:00", rowText(pending, 1, R.id.date));

        CustomerDashboard providerHome = signIn(R.id.login, provider, providerPass);
        RecyclerView incoming = list(providerHome, R.id.provider_recyler);
        assertEquals(2, incoming.getAdapter().getItemCount());
        assertEquals(customer[0], rowText(incoming, 1, R.id.cName));
        // The provider sees the customer's name and the service with a leading " - ".
        assertEquals(" - Box Braids", rowText(incoming, 1, R.id.service));
    }

    // in a list long enough that rows are recycled as it scrolls
    @Test
    public void aRecycledAttachmentRowCountsForTheRowItShows() throws Exception {
        seed();
        // Eleven pins plus the clip and the bead make 13 rows, so row 12 is the last pin.
        for (int i = 0; i < 11; i++) {
            post(BACKEND + "braidingattachment", "providerusername", provider, "type", "Pin " + i, "price", "3", "quantity", "9");
        }
        ProviderDetails details = providerDetails(false);
        tap(details, R.id.btn_continue);
        BradingWeaving braiding = next(details, BradingWeaving.class);
        tap(braiding, R.id.rb_yes2);
        tap(braiding, R.id.btn_continue);
        RecyclerView products = list(next(braiding, AttachmentType.class), R.id.recyler_attach);
        tapRow(products, 0);
        TextView clips = (TextView) row(products, 0).findViewById(R.id.quantity);
        clips.setText("4"); // 80 and four clips at 5
        for (int k = 1; k < 12; k++) {
            row(products, k); // scrolls down a row at a time, till the clips' row shows the last pin
        }
        assertSame(clips, row(products, 12).findViewById(R.id.quantity));
        tapRow(products, 12);
        clips.setText("1"); // one pin at 3
        // 80 plus the four clips at 5 plus one pin at 3 is 103. The clips' count stays, and the
        // recycled view counts for the pin.
        assertEquals(103, ProviderDetails.Total_price);
    }

    // the way past the attachments, for a booking with none and no home visit
    @Test
    public void withoutAttachmentsTheOrderCarriesTheFamilyPriceAndTheHomeAddress() throws Exception {
        seed();
        // AttachmentType.chosen is static. A leftover entry must not reach this order.
        AttachmentType.chosen.put(0, new String[] {"Clip", "1", "5"}); // left from an earlier booking
        ProviderDetails details = providerDetails(false);
        tap(details, R.id.btn_continue);
        BradingWeaving braiding = next(details, BradingWeaving.class);
        tap(braiding, R.id.btn_continue);
        // Neither yes nor no is picked, so continue goes nowhere.
        assertNull(shadowOf(braiding).getNextStartedActivity());
        tap(braiding, R.id.rb_no2);
        tap(braiding, R.id.btn_continue);
        PaymentActivity payment = next(braiding, PaymentActivity.class);
        assertEquals("80", text(payment, R.id.tv_price));
        tap(payment, R.id.bt_pay);
        next(payment, CustomerDashboard.class);
        JSONObject order = post(BACKEND + "orderHistory", "username", customer[0]).getJSONArray("data").getJSONObject(1);
        assertEquals("80", order.getString("orderprice"));
        assertEquals("false", order.getString("homerequest"));
        // Without a home visit the address is the one given at registration.
        assertEquals("2 Broad Street", order.getString("customerAddress"));
        assertEquals(0, order.getJSONArray("attachment").length());
    }

    @Test
    public void pendingOrdersListAndShowTheirDetail() throws Exception {
        seed();
        order("2030-6-1 09:00", "2030-6-1 10:00");
        CustomerDashboard home = signIn(R.id.login, customer[0], customer[1]);
        drawer(home, R.id.orderhistory);
        RecyclerView pending = list(home, R.id.order_recyler);
        assertEquals(1, pending.getAdapter().getItemCount());
        assertEquals("Box Braids", rowText(pending, 0, R.id.ordername));
        row(pending, 0).findViewById(R.id.orderbutton).performClick();
        OrderDetail detail = next(home, OrderDetail.class);
        assertEquals(provider, text(detail, R.id.provider_name));
        assertEquals("tola@example.com", text(detail, R.id.provider_email));
        assertEquals("2 Broad Street", text(detail, R.id.provider_location));
        assertEquals("50", text(detail, R.id.provider_price));
    }

    @Test
    public void completedServicesListAndShowTheirDetail() throws Exception {
        seed();
        order("2030-6-1 09:00", "2030-6-1 10:00");
        String id = order("2030-6-2 09:00", "2030-6-2 10:00").getString("orderid");
        // The customer's code comes by SMS. Its last word is the code that completes the order.
        post(BACKEND + "sendverificationmessage", "orderid", id);
        String sms = backend.outbox().get(backend.outbox().size() - 1);
        post(BACKEND + "updateorderstatus", "orderid", id, "code", sms.substring(sms.lastIndexOf(' ') + 1));
        CustomerDashboard home = signIn(R.id.login, customer[0], customer[1]);
        drawer(home, R.id.servicehistory);
        RecyclerView done = list(home, R.id.service_history);
        // Only the completed order is listed. The pending one is not.
        assertEquals(1, done.getAdapter().getItemCount());
        assertEquals("2030-06-02T09:00:00", rowText(done, 0, R.id.date));
        row(done, 0).findViewById(R.id.servicebutton).performClick();
        ServiceDetails detail = next(home, ServiceDetails.class);
        assertEquals(provider, text(detail, R.id.provider_name));
        assertEquals("+2348010000000", text(detail, R.id.provider_contact));
        assertEquals("50", text(detail, R.id.provider_price));
    }

    @Test
    public void theProfileIsEditedAndABadPhoneNumberIsNotSent() throws Exception {
        seed();
        CustomerDashboard home = signIn(R.id.login, customer[0], customer[1]);
        drawer(home, R.id.profile);
        tap(home, R.id.bt_edit);
        type(home, R.id.edit6, "Ibadan");
        type(home, R.id.edit5, "0803");
        tap(home, R.id.bt_save);
        assertEquals("Enter a valid phone number", ((TextView) home.findViewById(R.id.edit5)).getError().toString());
        // No toast means nothing was sent, and the backend still holds the old city.
        assertNull(toast());
        JSONObject stored = post(BACKEND + "customerlogin", "username", customer[0], "userPass", customer[1]).getJSONObject("data");
        assertEquals("Lagos", stored.getString("city"));
        tap(home, R.id.bt_edit);
        type(home, R.id.edit5, "+234803123456");
        // Plain http is turned off only for the save, and turned back on for the checks at the
        // backend.
        plainHttp(false); // the profile goes over https
        tap(home, R.id.bt_save);
        assertEquals("Your Profile updated successfully", toast());
        plainHttp(true);
        stored = post(BACKEND + "customerlogin", "username", customer[0], "userPass", customer[1]).getJSONObject("data");
        assertEquals("Ibadan", stored.getString("city"));
        assertEquals("+234803123456", stored.getString("contact_number"));
        drawer(home, R.id.profile);
        assertEquals("Ibadan", text(home, R.id.edit6));
    }
}
