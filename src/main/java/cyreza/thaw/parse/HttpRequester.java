package cyreza.thaw.parse;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;

/**
 * Sends the map's parameters to the address in its "url" entry, as a form POST or, when isGetMethod
 * is true, as a GET with the parameters in the query. The reply body (null on failure) and the
 * service code go to the listener on the UI thread.
 */
public class HttpRequester {

    private static final String TAG = "HttpRequester";
    private Map<String, String> map;
    private int serviceCode;
    private boolean isGetMethod;
    private AsyncTaskCompleteListener mAsynclistener;

    public HttpRequester(Activity activity, Map<String, String> map, int serviceCode,
            AsyncTaskCompleteListener asyncTaskCompleteListener) {
        this(activity, map, serviceCode, false, asyncTaskCompleteListener);
    }

    public HttpRequester(Activity activity, Map<String, String> map, int serviceCode, boolean isGetMethod,
            AsyncTaskCompleteListener asyncTaskCompleteListener) {
        this.map = map;
        this.serviceCode = serviceCode;
        this.isGetMethod = isGetMethod;
        this.mAsynclistener = asyncTaskCompleteListener;
        // The request starts at once; without a "url" entry it fails and the listener gets null.
        // execute() runs tasks one at a time on AsyncTask's shared serial executor, so a slow
        // request holds up later ones.
        new AsyncHttpRequest().execute(map.get("url"));
    }

    class AsyncHttpRequest extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... url) {
            HttpURLConnection connection = null;
            try {
                // Every entry but "url" is a parameter; a null value is sent as an empty one.
                StringBuilder params = new StringBuilder();
                // Parameters go in the map's iteration order.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry.getKey().equals("url")) {
                        continue;
                    }
                    String value = entry.getValue() == null ? "" : entry.getValue();
                    params.append(params.length() == 0 ? "" : "&")
                            .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(value, "UTF-8"));
                }
                String address = url[0];
                if (isGetMethod && params.length() > 0) {
                    // An address that already has a query, such as "?a=1", gets "&b=2" appended;
                    // otherwise "?b=2".
                    address += (address.contains("?") ? "&" : "?") + params;
                }
                connection = (HttpURLConnection) new URL(address).openConnection();
                // Only connecting is limited, to 600000 ms, ten minutes.
                connection.setConnectTimeout(600000);
                if (!isGetMethod) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded; charset=UTF-8");
                    // The same encoded string that a GET would append becomes the request body.
                    OutputStream out = connection.getOutputStream();
                    out.write(params.toString().getBytes("UTF-8"));
                    out.close();
                }
                // The body is handed on whatever the status code is.
                InputStream in = connection.getResponseCode() < 400
                        ? connection.getInputStream() : connection.getErrorStream();
                // An error status with no body gives a null stream; the read then fails and the
                // listener gets null.
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
                return body.toString("UTF-8");
            } catch (Exception e) {
                Log.e(TAG, "request to " + url[0] + " failed", e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (mAsynclistener != null) {
                try {
                    mAsynclistener.onTaskCompleted(result, serviceCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
