package plus.shooot.yallalive.ui.activity.youtube;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Plays the YouTube video whose id comes in the extra youtubeId, in YouTube's embed page.
 */
public class YouTubeActivity extends Activity {

    private static final String KEY_YOUTUBE_ID = "youtubeId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        setContentView(webView);
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra(KEY_YOUTUBE_ID));
    }
}
