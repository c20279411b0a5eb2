/*
 * Shows a bundled HTML disclaimer from the app's assets in a WebView and does nothing else.
 */
package cyreza.thaw.CommonActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import cyreza.thaw.R;

public class DisclamierActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclamier);
        WebView webView= findViewById(R.id.webViewdisclamier);
        webView.loadUrl("file:///android_asset/fonts/discalmier.html");
    }
}
