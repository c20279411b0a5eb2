package cyreza.thaw.parse;

import org.json.JSONException;

/** Receives the body of a finished HTTP request (null when it failed) on the UI thread. */
public interface AsyncTaskCompleteListener {
    /**
     * serviceCode is the one given to the requester, so one listener can tell its requests apart.
     */
    void onTaskCompleted(String response, int serviceCode) throws JSONException;
}
