package cyreza.thaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyreza.thaw.CustomerChat.ReadContactsActivity;
import cyreza.thaw.ProviderChat.ChatActivity;
import cyreza.thaw.customerdashboard.CustomerDashboard;

/** Chat between a customer, who finds providers among its phone's contacts, and a provider. */
public class ChatJobsTest extends JobHarness {
    /**
     * post() and the app both reach the backend started in JobHarness at this address.
     */
    private static final String BACKEND = "http://backend.example/";

    /** The phone's contacts: answers a query for phone numbers with one row per number. */
    public static class Contacts extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself. Users() resets it before each
         * test, and tests change it before opening Chat. When it is empty, every query returns no
         * rows.
         */
        static String[] numbers = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any query the app makes on another URI fails the test.
            assertEquals(Phone.CONTENT_URI, uri);
            // Only the number column exists; projection, selection and order are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.NUMBER});
            for (String number : numbers) {
                cursor.addRow(new Object[]{number});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private String[] provider, customer;

    @Before
    public void users() throws Exception {
        // Registered under the contacts authority, so the app's contact queries reach Contacts
        // rather than the device.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The contact "(555) 010-2030" and the digits-only "5550102030" are both expected to find
        // this "+1 555 010 2030". Matching must therefore ignore spaces, punctuation and the
        // leading +1.
        provider = register("ada.braids@mail.example", "Ada", "Braider", "personal", "+1 555 010 2030");
        // The customer's own number is not among the contacts, so it never shows as a provider.
        customer = register("bob@mail.example", "Bob", "Stone", "customer", "555 999 0000");
        // "555 777 1111" matches no registered user and must not produce a row.
        Contacts.numbers = new String[]{"555 777 1111", "(555) 010-2030"};
    }

    @Test
    public void customerFindsProviderAmongContactsAndSendsMessage() throws Exception {
        ReadContactsActivity chat = openChat(signIn(customer), ReadContactsActivity.class, true);
        // The row shows the provider's registered number, not the contact's spelling of it.
        assertEquals(Arrays.asList("Ada Braider | +1 555 010 2030"), rows(chat));

        ListView list = (ListView) chat.findViewById(R.id.chatlist);
        shadowOf(list).performItemClick(0);
        idle();
        assertTrue(chat.getSupportActionBar().isShowing());
        assertEquals("Ada Braider", chat.getSupportActionBar().getTitle().toString());
        assertEquals("No messages yet", text(chat, R.id.chatinfo));

        type(chat, R.id.chattext, "Can you braid on Saturday?");
        tap(chat, R.id.chatpost);
        // A new message shows SENT; it only becomes DELIVERED once the provider has opened the
        // chat.
        assertEquals(Arrays.asList("Can you braid on Saturday? | SELF · SENT"), rows(chat));
        assertEquals("", text(chat, R.id.chattext));
        // The backend lists the conversation under the provider, keyed by the customer's username.
        JSONObject stored = post(BACKEND + "messagelist", "providerName", provider[0]).getJSONArray("data").getJSONObject(0);
        assertEquals(customer[0], stored.getString("username"));
        assertEquals("Can you braid on Saturday?", stored.getString("lastmessage"));
    }

    @Test
    public void providerAnswersAndCustomerSeesAnswerAndDelivery() throws Exception {
        // Sent straight to the backend, as if from the customer's own device.
        post(BACKEND + "customerChat", "username", customer[0], "providerName", provider[0], "message", "Can you braid on Saturday?");

        // Permission is denied because the provider's inbox needs no contacts.
        ChatActivity inbox = openChat(signIn(provider), ChatActivity.class, false);
        assertEquals(Arrays.asList("Bob Stone | Can you braid on Saturday?"), rows(inbox));
        shadowOf((ListView) inbox.findViewById(R.id.chatlist)).performItemClick(0);
        idle();
        assertTrue(inbox.getSupportActionBar().isShowing());
        assertEquals("Bob Stone", inbox.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Can you braid on Saturday? | OTHER"), rows(inbox));
        type(inbox, R.id.chattext, "Yes, at ten.");
        tap(inbox, R.id.chatpost);
        assertEquals(Arrays.asList("Can you braid on Saturday? | OTHER", "Yes, at ten. | SELF · SENT"), rows(inbox));

        ReadContactsActivity chat = openChat(signIn(customer), ReadContactsActivity.class, true);
        shadowOf((ListView) chat.findViewById(R.id.chatlist)).performItemClick(0);
        idle();
        // Messages are listed oldest first. Opening the chat as provider marked the customer's
        // message delivered.
        assertEquals(Arrays.asList("Can you braid on Saturday? | SELF · DELIVERED", "Yes, at ten. | OTHER"), rows(chat));
    }

    @Test
    public void chatSaysWhenNoContactsOrProvidersAndSendsNoEmptyMessage() throws Exception {
        CustomerDashboard dashboard = signIn(customer);
        // Without the permission, Chat asks for it and shows no providers.
        ReadContactsActivity chat = openChat(dashboard, ReadContactsActivity.class, false);
        assertEquals("Allow access to your contacts to find providers among them", text(chat, R.id.chatinfo));
        assertTrue(Arrays.asList(shadowOf(chat).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_CONTACTS));
        assertEquals(0, ((ListView) chat.findViewById(R.id.chatlist)).getCount());

        Contacts.numbers = new String[0];
        chat = openChat(dashboard, ReadContactsActivity.class, true);
        assertEquals("No phone numbers found in your contacts", text(chat, R.id.chatinfo));

        Contacts.numbers = new String[]{"555 777 1111"};
        chat = openChat(dashboard, ReadContactsActivity.class, true);
        assertEquals("None of your contacts is a provider", text(chat, R.id.chatinfo));

        // Permission stays granted from the previous call, so only the contacts change.
        Contacts.numbers = new String[]{"5550102030"};
        chat = openChat(dashboard, ReadContactsActivity.class, true);
        shadowOf((ListView) chat.findViewById(R.id.chatlist)).performItemClick(0);
        idle();
        // Whitespace alone counts as empty: the error goes on the field and nothing is sent.
        type(chat, R.id.chattext, "   ");
        tap(chat, R.id.chatpost);
        assertEquals("Enter a message", ((TextView) chat.findViewById(R.id.chattext)).getError().toString());
        // Status "0" is the answer while nothing is stored for this pair.
        assertEquals("0", post(BACKEND + "getcustomerChat", "username", customer[0], "providerName", provider[0]).getString("status"));

        post(BACKEND + "customerChat", "username", customer[0], "providerName", provider[0], "message", "Hello");
        ChatActivity inbox = openChat(signIn(provider), ChatActivity.class, false);
        shadowOf((ListView) inbox.findViewById(R.id.chatlist)).performItemClick(0);
        idle();
        // The field is left untyped, so it is empty.
        tap(inbox, R.id.chatpost);
        assertEquals("Enter a message", ((TextView) inbox.findViewById(R.id.chattext)).getError().toString());
        // Only the seeded "Hello" is stored.
        assertEquals(1, post(BACKEND + "getcustomerChat", "username", customer[0], "providerName", provider[0])
                .getJSONArray("data").length());
    }

    private static String[] register(String email, String first, String last, String type, String phone) throws Exception {
        JSONObject user = post(BACKEND + "customerregistration", "first_name", first, "last_name", last,
                "userEmail", email, "user_type", type, "contact_number", phone).getJSONObject("data");
        // The backend generates the username and password; callers use index 0 and 1.
        return new String[]{user.getString("username"), user.getString("userPass")};
    }

    private static CustomerDashboard signIn(String[] user) {
        // Customers and providers both sign in with the user button and land on CustomerDashboard.
        return signIn(R.id.login, user[0], user[1]);
    }

    /** Opens Chat from the dashboard's drawer; {@code contacts} grants the contacts permission first, else denies it. */
    private static <T extends Activity> T openChat(CustomerDashboard dashboard, Class<T> screen, boolean contacts) {
        // Permission state is application-wide and outlasts a call, so every call sets it before
        // the screen starts and checks it.
        if (contacts) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        }
        tap(dashboard, R.id.laychat);
        return next(dashboard, screen);
    }

    /** The rows the screen's list shows, each row's texts joined by " | ". */
    private static List<String> rows(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.chatlist);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Passing null builds a fresh row. Each row must be a ViewGroup whose children are all
            // TextViews, else the cast fails.
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            StringBuilder texts = new StringBuilder();
            for (int c = 0; c < row.getChildCount(); c++) {
                View child = row.getChildAt(c);
                texts.append(c == 0 ? "" : " | ").append(((TextView) child).getText());
            }
            rows.add(texts.toString());
        }
        return rows;
    }
}
