/*
 * Shows the About screen with the app's version name, version code and a tappable web link.
 * onCreate passes the content_about layout to initActivity from the base activity.
 * initDynamicViews builds a DynamicViews object over the given layout view, which binds the
 * fields, fills them from the package info and handles link taps.
 */
package plus.shooot.yallalive.ui.activity.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.helper.Utility;
import plus.shooot.yallalive.ui.activity.base.appBarActivity.AppBarActivity;

public class AboutActivity extends AppBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(R.layout.content_about, savedInstanceState);
    }

    @Override
    public void initDynamicViews(final View layout) {
        // The object is not stored, but the click listeners held by the bound views keep it
        // reachable.
        new DynamicViews(layout);
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    public class DynamicViews {

        @BindView(R.id.version_name) TextView versionName;
        @BindView(R.id.version_code) TextView versionCode;

        public DynamicViews(View layout) {
            ButterKnife.bind(this, layout);

            // If the package lookup fails, the stack trace is printed and both version views keep
            // whatever text the layout gave them.
            try {
                PackageInfo pInfo = AboutActivity.this.getPackageManager().getPackageInfo(AboutActivity.this.getPackageName(), 0);
                // Each string resource is used as a format pattern. The version name fills it
                // here, and the integer version code fills the one below.
                versionName.setText(String.format(AboutActivity.this.getString(R.string.info_version_name), pInfo.versionName));
                versionCode.setText(String.format(AboutActivity.this.getString(R.string.info_version_code), pInfo.versionCode));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        @OnClick({R.id.webLinkTitle, R.id.webLink}) public void onClickWebLink() {
            Utility.openGoogleChromeCustomTab(AboutActivity.this, "http://sports-app.example/");
        }

    }

}
