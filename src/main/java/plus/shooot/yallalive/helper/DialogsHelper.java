/*
 * Builds and shows the app's dialogs (OK, OK/cancel, call, progress, content, stream-quality
 * picker and update prompt), plus a helper that appends small colored text to a TextView. Except
 * for the conditional update prompt, each dialog method shows its dialog before returning, and
 * several hand back the builder rather than the shown dialog. The quality picker passes the chosen
 * stream to Utility for playback. The update prompt reads and writes a "remember_time" timestamp
 * in the activity's preferences to limit how often it reappears. Three of the dialogs switch to
 * right-to-left layout after showing.
 */
package plus.shooot.yallalive.helper;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.instabug.library.logging.InstabugLog;

import java.util.List;

import plus.shooot.yallalive.App;
import plus.shooot.yallalive.R;
import plus.shooot.yallalive.download.ApkDownLoader;
import plus.shooot.yallalive.model.APK;
import plus.shooot.yallalive.model.liveChannels.Stream;
import plus.shooot.yallalive.ui.activity.base.BaseActivity;

public class DialogsHelper {

    /**
     * Renders text1 followed by text2 in a smaller font tinted with the given color resource; e.g.
     * an opaque color formatted as FF336699 becomes font color #336699 in the generated HTML.
     */
    public static void setSmallScript(TextView textView, String text1, String text2, int textView2ColorRes) {
        int color = ContextCompat.getColor(textView.getContext(), textView2ColorRes);
        // Drop the alpha byte to get an RRGGBB hex string
        String hex = String.format("%X", color).substring(2);
        textView.setText(Html.fromHtml(String.format("%s <small><font color=\"#%s\">%s</font></small>",
                text1, hex, text2)), TextView.BufferType.SPANNABLE);
    }

    /**
     * Shows a non-cancelable AlertDialog whose only button is OK, so back presses and outside taps
     * do not close it. The empty listener leaves dismissal to the button's default handling.
     * Returns the already-shown dialog.
     */
    public static AlertDialog showOkSupportDialog(Context context, int title, int message) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title)
                .setCancelable(false)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (paramDialogInterface, paramInt) -> {
                });
        final AlertDialog alert = dialog.create();
        alert.show();
        return alert;
    }

    /**
     * Shows a styled single-button dialog and returns its builder. The later title(titleRes)
     * replaces the earlier title, so titleRes is the title shown. isCancelable decides whether
     * back or outside taps dismiss it.
     */
    public static MaterialDialog.Builder showOkDialog(Context context, int titleRes, int contentRes, int okButtonRes,
            boolean isCancelable) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context)
                .title(R.string.title_new_ver)
                .cancelable(isCancelable)
                .titleColorRes(R.color.secondary_text)
                .title(titleRes)
                .content(contentRes)
                .contentColorRes(R.color.primary_text)
                .backgroundColorRes(R.color.listItemBg)
                .itemsColorRes(R.color.primary_text)
                .typeface(App.getDialogTypeface(context), App.getDialogTypeface(context))
                .positiveText(okButtonRes);
        final MaterialDialog mat = dialog.show();
        View view1 = mat.getView();
        // getLayoutDirection and setLayoutDirection exist only from API 17, so older devices skip
        // this. A left-to-right view is flipped so the dialog lays out right-to-left even under a
        // left-to-right locale.
        if (Build.VERSION.SDK_INT >= 17 && view1.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            view1.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        return dialog;
    }

    public static MaterialDialog.Builder showOkCancelDialog(Context context, int titleRes, int contentRes) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context)
                .title(titleRes)
                .content(contentRes)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel);
        dialog.show();
        return dialog;
    }

    /**
     * progress(true, 0) makes this an indeterminate spinner with a please-wait message, so no
     * maximum value applies.
     */
    public static MaterialDialog.Builder showIndeterminateDialog(Context context, int titleRes) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context)
                .title(titleRes)
                .content(R.string.please_wait)
                .progress(true, 0);
        dialog.show();
        return dialog;
    }

    public static void showContentDialog(Context context, CharSequence title, CharSequence message) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(R.string.close);
        dialog.show();
    }

    public static MaterialDialog.Builder showPhoneCallDialog(Context context, int titleRes, int contentRes) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context)
                .title(titleRes)
                .content(contentRes)
                .positiveText(R.string.call)
                .negativeText(R.string.cancel);
        dialog.show();
        return dialog;
    }

    /**
     * Same as the overload above, but takes the content as a literal string instead of a resource
     * id.
     */
    public static MaterialDialog.Builder showPhoneCallDialog(Context context, int titleRes, String content) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context)
                .title(titleRes)
                .content(content)
                .positiveText(R.string.call)
                .negativeText(R.string.cancel);
        dialog.show();
        return dialog;
    }

    /**
     * Lists each stream under a numbered quality label. On tap it reports a screen view named by
     * title to the analytics tracker and logs the title. It then passes the chosen URL and the
     * content type that Utility derives from it to Utility.onQualitySelected. An empty list gives
     * a dialog with no items.
     */
    public static void showQualityDialog(List<Stream> channels, Activity activity, Tracker mTracker, String title) {
        // Three parallel arrays share one index per stream, so the callback's which position maps
        // straight back to that stream. E.g. the second stream is labelled "2. " plus its quality
        // and is played from urls[1] and types[1].
        CharSequence names[] = new CharSequence[channels.size()];
        final String urls[] = new String[channels.size()];
        final String types[] = new String[channels.size()];
        int count = 0;
        for (Stream channel : channels) {
            names[count] = (count + 1) + ". " + channel.getQuality();
            urls[count] = channel.getUrl();
            types[count++] = channel.getType();
        }
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(activity)
                .title(title)
                .titleColorRes(R.color.secondary_text)
                .content(R.string.choose_quality)
                .contentColorRes(R.color.secondary_text)
                .backgroundColorRes(R.color.listItemBg)
                .itemsColorRes(R.color.primary_text)
                .items(names)
                .typeface(App.getDialogTypeface(activity), App.getDialogTypeface(activity))
                .itemsCallback((dialog1, itemView, which, text) -> {
                    mTracker.setScreenName(title);
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                    InstabugLog.i(title);
                    Utility.onQualitySelected(urls[which], Utility.getContentType(urls[which], types[which]), title,
                            activity);
                });
        MaterialDialog mat = dialog.show();
        View view = mat.getView();
        if (Build.VERSION.SDK_INT >= 17 && view.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    /**
     * Shows the update prompt only when the APK's version code exceeds the installed one and more
     * than 30 minutes have passed since the stored remember_time.
     */
    public static void checkThenShowVersionDialog(BaseActivity activity, Fragment fragment, APK apk) {
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            long rememberedTime = activity.mSharedPreferencesHelper.getLong("remember_time");
            // True once now minus the stored time exceeds 30 minutes, which is 1,800,000 ms.
            boolean remember = (System.currentTimeMillis() - rememberedTime > 30 * 60 * 1000);
            if (apk.getVersionCode() > versionCode && remember) {

                MaterialDialog.Builder dialog = new MaterialDialog.Builder(activity)
                        .title(R.string.title_new_ver)
                        .titleColorRes(R.color.secondary_text)
                        .content(apk.getMessage())
                        .contentColorRes(R.color.primary_text)
                        .backgroundColorRes(R.color.listItemBg)
                        .itemsColorRes(R.color.primary_text)
                        .positiveText(R.string.update_now)
                        .negativeText(R.string.remember_later)
                        .typeface(App.getDialogTypeface(activity), App.getDialogTypeface(activity))
                        .onAny((dialog1, which) -> {
                            // If the URL is the literal "playstore" (any case), "Update now" opens
                            // the Play Store and leaves the timestamp alone. Otherwise it starts
                            // the download and backdates remember_time by 20 minutes. Downloading
                            // at time T stores T minus 20 minutes, so the prompt may return once T
                            // plus 10 minutes has passed.
                            if (which == DialogAction.POSITIVE) {
                                if (apk.getUrl().equalsIgnoreCase("playstore")) {
                                    Utility.openMyAppOnPlayStore(activity);
                                } else {
                                    ApkDownLoader.download(activity, fragment, apk);
                                    activity.mSharedPreferencesHelper
                                            .setLong("remember_time",
                                                    System.currentTimeMillis() - 20 * 60 * 1000);
                                }
                            } else if (which == DialogAction.NEGATIVE) {
                                // "Remind later" stores the current time, which holds the prompt
                                // back for the full 30 minutes.
                                activity.mSharedPreferencesHelper
                                        .setLong("remember_time",
                                                System.currentTimeMillis());
                            }
                        });
                MaterialDialog mat = dialog.show();
                View view = mat.getView();
                if (Build.VERSION.SDK_INT >= 17 && view.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                    view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
            }
        } catch (Exception e) {
            // A missing package entry, a null apk or any other failure while checking is only
            // printed, and no dialog appears. Exceptions thrown later inside the click callback
            // fall outside this try.
            e.printStackTrace();
        }
    }

}
