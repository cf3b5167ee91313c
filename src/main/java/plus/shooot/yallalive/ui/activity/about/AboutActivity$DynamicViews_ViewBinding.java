/*
 * Binds the About screen's views to an AboutActivity.DynamicViews object in ButterKnife style. The
 * constructor looks up the two version TextViews and connects both web link views to
 * onClickWebLink through debouncing click listeners. unbind undoes all of this and may run only
 * once.
 */
package plus.shooot.yallalive.ui.activity.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import plus.shooot.yallalive.R;

public class AboutActivity$DynamicViews_ViewBinding<T extends AboutActivity.DynamicViews> implements Unbinder {

    protected T target;

    private View webLinkTitleView;

    private View webLinkView;

    @UiThread
    public AboutActivity$DynamicViews_ViewBinding(final T target, View source) {
        this.target = target;

        target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
        target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
        // findRequiredView throws if the id is missing from the layout, and its message names the
        // member that needed the view.
        View view = Utils.findRequiredView(source, R.id.webLinkTitle, "method 'onClickWebLink'");
        webLinkTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWebLink();
            }
        });
        view = Utils.findRequiredView(source, R.id.webLink, "method 'onClickWebLink'");
        webLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWebLink();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here, which enforces the once-only
        // rule.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.versionName = null;
        target.versionCode = null;

        // Removing the listeners drops their references to the target, so the views no longer keep
        // it reachable.
        webLinkTitleView.setOnClickListener(null);
        webLinkTitleView = null;
        webLinkView.setOnClickListener(null);
        webLinkView = null;

        this.target = null;
    }
}
