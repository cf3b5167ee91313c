/*
 * Plays a stream URL full screen in a VideoView built in code, titled with the channel name from
 * buildIntent's extras. Channel type 5 first has its URL replaced by
 * Utility.generateNewPrivateUrl. When that yields null, a toast asks the user to try again and the
 * activity finishes without playing.
 */
package plus.shooot.yallalive.ui.activity.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.helper.Utility;
import plus.shooot.yallalive.ui.activity.base.BaseActivity;

/**
 * Plays a stream in the built-in player; a private stream (type 5) is signed first.
 */
public class PlayerActivity extends BaseActivity {

    private static final String KEY_URL = "url";
    private static final String KEY_CHANNEL_NAME = "channel_name";
    private static final String KEY_CHANNEL_TYPE = "channel_type";

    public static Intent buildIntent(Context context, String url, String channelName, int channelType) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_CHANNEL_NAME, channelName);
        intent.putExtra(KEY_CHANNEL_TYPE, channelType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(KEY_CHANNEL_NAME));
        String url = getIntent().getStringExtra(KEY_URL);
        // A missing extra reads as 0, so the URL is used unchanged.
        if (getIntent().getIntExtra(KEY_CHANNEL_TYPE, 0) == 5) {
            // Null while there is no device IP yet; a refresh has then been asked for.
            url = Utility.generateNewPrivateUrl(url, this);
            if (url == null) {
                Toast.makeText(this, R.string.private_stream_try_again, Toast.LENGTH_LONG).show();
                finish();
                // Returning stops onCreate before a player is built with no URL.
                return;
            }
        }
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        // The controller supplies play, pause and seek controls for the view.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
