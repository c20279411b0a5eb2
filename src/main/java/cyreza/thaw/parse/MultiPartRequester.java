/*
 * Sends a map of form fields as one multipart HTTP POST on a background AsyncTask and hands the
 * response body, with the caller's service code, to a listener. The constructor starts the task at
 * once, but only when AJUtils reports a network. The map's "url" entry names the target and is
 * taken out before the remaining entries become parts. The result reaches the listener in
 * onPostExecute on the main thread, and any failure delivers null there.
 */
package cyreza.thaw.parse;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cyreza.thaw.util.AJUtils;

import java.io.File;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class MultiPartRequester {

	private static final String TAG = "MultiPartRequester";
	private HttpClient httpclient;
	private AsyncTaskCompleteListener mAsynclistener;
	private Map<String, Object> map;
	private int serviceCode;
	private Context activity;
	private AsyncHttpRequest request;

	public MultiPartRequester(Context activity, Map<String, Object> map,
			int serviceCode, AsyncTaskCompleteListener asyncTaskCompleteListener) {
		this.map = map;
		this.serviceCode = serviceCode;
		this.activity = activity;
		// With no network, no task starts and no listener is kept, so the caller never gets a
		// callback.
		if (AJUtils.isNetworkAvailable(activity)) {
			mAsynclistener = asyncTaskCompleteListener;
			request = (AsyncHttpRequest) new AsyncHttpRequest()
					.execute(String.valueOf(map.get("url")));

		}

	}

	public void cancelTask() {
		if (request != null) {
			request.cancel(true);
		}
		Log.d(TAG, "task is canelled");
	}

	class AsyncHttpRequest extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... url) {

			HttpResponse response;

			
			// Removed so the URL is not sent as a form field. This changes the very map the caller
			// passed in.
			map.remove("url");
			try {
				HttpPost httppost = new HttpPost(url[0]);
				MultipartEntityBuilder entity = MultipartEntityBuilder.create();
			
				httpclient = new DefaultHttpClient();
				// The timeout is in milliseconds, so 600000 allows ten minutes to connect.
				HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 600000);

				for (String key : map.keySet()) {
					// A key equal to "photo" in any letter case has its value read as a file path
					// and sent as a file part. Every other value is sent as UTF-8 plain text.
					if (key.equalsIgnoreCase("photo")) {
						File photo = new File(String.valueOf(map.get(key)));
						entity.addBinaryBody(key, photo);
					} else {
						entity.addTextBody(key, String.valueOf(map.get(key)), ContentType.TEXT_PLAIN.withCharset("UTF-8"));
					}
					Log.d(TAG, key + "---->" + String.valueOf(map.get(key)));
					

				}
				// On low-memory devices, try to free memory before the request
				ActivityManager activityManager = (ActivityManager) activity.getSystemService( Context.ACTIVITY_SERVICE );
				int memoryClass=activityManager.getMemoryClass();
				// getMemoryClass gives the per-app heap limit in megabytes.
				if(memoryClass < 25){
				System.gc();
				}
				httppost.setEntity(entity.build());
				response = httpclient.execute(httppost);

			

				return EntityUtils.toString(response.getEntity(), "UTF-8");

			} catch (Exception e) {
				// Every exception and an OutOfMemoryError both fall through to return null, which
				// onPostExecute passes on as the result.
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				System.gc();
			} finally {
				if (httpclient != null) {
					// Runs after both success and failure, so the client's connections are
					// released once per request.
					httpclient.getConnectionManager().shutdown();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (mAsynclistener != null) {
				try {
					// A JSONException thrown by the listener while handling the result is caught
					// and printed here.
					mAsynclistener.onTaskCompleted(result, serviceCode);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

	}

}
