/*
 * Starts the app's screens from one place. A context must be given through setContext first,
 * because every navigate method checks for a null context and does nothing until one is set. Each
 * method asks the target activity to build its Intent and then starts it from that context.
 */
package plus.shooot.yallalive.nav;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import plus.shooot.yallalive.ui.activity.about.AboutActivity;
import plus.shooot.yallalive.ui.activity.channel.ChannelActivity;
import plus.shooot.yallalive.ui.activity.main.MainActivity;
import plus.shooot.yallalive.ui.activity.match.MatchActivity;
import plus.shooot.yallalive.ui.activity.player.PlayerActivity;
import plus.shooot.yallalive.ui.activity.settings.SettingsActivity;

public class Navigator {

    private Context context;

    public Navigator() {
    }

    public void navigateToMainActivity() {
        if (this.context != null) {
            Intent intentToLaunch = MainActivity.buildIntent(context);
            // Clearing the task and starting a new one leaves the main screen as the only
            // activity, so Back from it leaves the app instead of returning to earlier screens.
            intentToLaunch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intentToLaunch);
        }
    }

    public void navigateToMatchActivity(final int matchId) {
        if (this.context != null) {
            this.context.startActivity(MatchActivity.buildIntent(context, matchId));
        }
    }

    public void navigateToChannelActivity(final int channelId) {
        if (this.context != null) {
            this.context.startActivity(ChannelActivity.buildIntent(context, channelId));
        }
    }

    public void navigateToPlayerActivity(String url, String channelName, int channelType) {
        if (this.context != null) {
            this.context.startActivity(PlayerActivity.buildIntent(context, url, channelName, channelType));
        }
    }

    public void navigateToAboutActivity() {
        if (this.context != null) {
            this.context.startActivity(AboutActivity.buildIntent(context));
        }
    }

    public void navigateToSettingsActivity() {
        if (this.context != null) {
            this.context.startActivity(SettingsActivity.buildIntent(context));
        }
    }

    /**
     * Replaces any earlier context, which is kept until the next call.
     */
    public void setContext(@NonNull final Context context) {
        this.context = context;
    }

}
