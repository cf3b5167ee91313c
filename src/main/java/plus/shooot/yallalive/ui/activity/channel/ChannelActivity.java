/*
 * Screen for one live channel. buildIntent carries the channel id, and onCreate looks the channel
 * up in the in-memory store, closing at once if it is missing. Otherwise the channel name becomes
 * the whole content and the stream quality dialog opens; tapping the name opens the dialog again.
 */
package plus.shooot.yallalive.ui.activity.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import plus.shooot.yallalive.App;
import plus.shooot.yallalive.R;
import plus.shooot.yallalive.data.PublicDataStore;
import plus.shooot.yallalive.helper.DialogsHelper;
import plus.shooot.yallalive.model.liveChannels.LiveChannel;
import plus.shooot.yallalive.ui.activity.base.appBarActivity.AppBarActivity;

/**
 * Offers the channel's streams to choose from; a tap on its name offers them again.
 */
public class ChannelActivity extends AppBarActivity {

    private static final String KEY_CHANNEL_ID = "channel_id";

    private LiveChannel liveChannel;

    public static Intent buildIntent(Context context, int channelId) {
        Intent intent = new Intent(context, ChannelActivity.class);
        intent.putExtra(KEY_CHANNEL_ID, channelId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as id 0, so an intent not made by buildIntent gets whatever
        // channel is stored under 0.
        liveChannel = PublicDataStore.allOfLiveChannels.get(getIntent().getIntExtra(KEY_CHANNEL_ID, 0));
        if (liveChannel == null) {
            // Returning before initActivity keeps initDynamicViews from running with a null
            // channel.
            finish();
            return;
        }
        // initDynamicViews casts the root of item_row to a TextView, so that layout's root must be
        // one.
        initActivity(R.layout.item_row, savedInstanceState);
        showQualityDialog();
    }

    @Override
    public void initDynamicViews(View layout) {
        ((TextView) layout).setText(liveChannel.getName());
        layout.setOnClickListener(v -> showQualityDialog());
    }

    private void showQualityDialog() {
        // Each call builds the dialog anew from the channel's current stream list, passing the
        // app-wide tracker and the channel name along with it.
        DialogsHelper.showQualityDialog(liveChannel.getStreams(), this,
                ((App) getApplication()).getDefaultTracker(), liveChannel.getName());
    }
}
