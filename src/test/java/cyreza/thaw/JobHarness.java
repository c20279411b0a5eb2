package cyreza.thaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import backend.BackendServer;
import cyreza.thaw.CommonActivity.StartUpActivity;
import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.customerdashboard.CustomerDashboard;

/**
 * Runs the app under Robolectric against a fresh backend stand-in, as a user would drive it. The JDK's own TLS
 * serves the app's https calls and the stand-in's tunnels, so Robolectric's Conscrypt stays out.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class JobHarness {
    protected BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        // Port 0 takes any free port. Each test gets a new backend, so no users or messages carry
        // over.
        backend = BackendServer.start(0);
        backend.useAsProxy();
        // each request runs when it is sent; its reply reaches the screen on the next idle()
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopBackend() {
        // Runs even when the test fails, so the port is released.
        backend.stop();
    }

    /** Runs what the main thread has been handed: replies, dialogs, started screens. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The request already ran during the click; idling delivers its reply and any screen it
        // started.
        idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the screen that {@code from} started last, as Android would, and checks its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        // This consumes the intent, so a second next() for the same start finds none and fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Setup runs create, start and resume, and the intent carries any extras the app passed.
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return opened;
    }

    /** Opens the app from its launcher and goes on to the login screen. */
    protected static LoginActivity openLogin() {
        StartUpActivity start = Robolectric.setupActivity(StartUpActivity.class);
        tap(start, R.id.bt_start);
        return next(start, LoginActivity.class);
    }

    /** Signs in from the launcher with the user button ({@code R.id.login}) or the worker's ({@code R.id.wlogin}). */
    protected static CustomerDashboard signIn(int button, String userName, String password) {
        LoginActivity login = openLogin();
        type(login, R.id.username, userName);
        type(login, R.id.password, password);
        tap(login, button);
        return next(login, CustomerDashboard.class);
    }

    /** Turns plain http to the backend off (only https then reaches it) or on again. */
    protected void plainHttp(boolean on) {
        // The property is JVM-wide and read per connection, so post() is affected too.
        System.setProperty("http.proxyPort", on ? String.valueOf(backend.port()) : "1");
    }

    /** Runs {@code step} and returns what the app wrote meanwhile to System.out and to the log. */
    protected static String printed(Runnable step) {
        PrintStream out = System.out;
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        // The log gets the same stream, so log lines and printed output interleave in order in one
        // buffer.
        System.setOut(ShadowLog.stream = new PrintStream(all, true));
        try {
            step.run();
        } finally {
            // Restored even when step throws; a null stream stops log echoing.
            System.setOut(out);
            ShadowLog.stream = null;
        }
        return all.toString();
    }

    /** Sends a form to the backend as another device would, for what a test needs beforehand. */
    protected static JSONObject post(String url, String... keysAndValues) throws Exception {
        // Arguments alternate key, value; an odd count throws on the last key.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Encoding turns "+1 555 010 2030" into "%2B1+555+010+2030", so the backend receives
            // the plus sign intact.
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keysAndValues[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Writing a body makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // Delimiter "\A" reads the whole body as one token. An empty body makes next() throw, and
        // an error status makes getInputStream throw.
        try (InputStream in = connection.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(all.next());
        }
    }
}
