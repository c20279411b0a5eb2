package cyreza.thaw.parse;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * HttpRequester for maps whose values are Strings, nulls or JSONObjects: sends the same form POST,
 * with each JSONObject as its JSON text and keys such as "category_list[0]" as they are.
 */
public class HttpRequester2 {

    public HttpRequester2(Activity activity, Map<Object, Object> map, int serviceCode,
            AsyncTaskCompleteListener asyncTaskCompleteListener) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            // The key goes through String.valueOf, so any key type becomes text. A null value
            // stays null instead of turning into the text "null".
            params.put(String.valueOf(entry.getKey()), value == null ? null : value.toString());
        }
        // The requester is not kept: HttpRequester's constructor does the work.
        new HttpRequester(activity, params, serviceCode, asyncTaskCompleteListener);
    }
}
