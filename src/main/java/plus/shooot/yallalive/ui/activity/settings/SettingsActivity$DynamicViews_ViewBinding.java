/*
 * Connects a settings view tree to a SettingsActivity.DynamicViews instance. The constructor finds
 * six check boxes and two spinners under the source view and stores them in the target's public
 * fields. It also routes each check box's checked-state change, with the new state, to the
 * matching handler on the target. The six check boxes are kept in private view fields so that
 * unbind can detach their listeners. unbind may run only once after construction: it clears the
 * target's fields, then the listeners, then its own references.
 */
package plus.shooot.yallalive.ui.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import plus.shooot.yallalive.R;

public class SettingsActivity$DynamicViews_ViewBinding<T extends SettingsActivity.DynamicViews> implements Unbinder {
  /**
   * Held until unbind sets it to null, so a null value here means the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * The six check-box references exist only so unbind can remove their listeners; the spinners get
   * no listener here, so no reference is kept for them.
   */
  private View view2131689664;

  private View view2131689666;

  private View view2131689668;

  private View view2131689670;

  private View view2131689672;

  private View view2131689674;

  @UiThread
  public SettingsActivity$DynamicViews_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws if an id is missing from source, and castView throws if the view is
    // not a CheckBox, so a layout without any of these ids fails during construction.
    View view;
    view = Utils.findRequiredView(source, R.id.match_starting_checkBox, "field 'matchStartingCheckBox' and method 'onClickMatchStarting'");
    target.matchStartingCheckBox = Utils.castView(view, R.id.match_starting_checkBox, "field 'matchStartingCheckBox'", CheckBox.class);
    view2131689664 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state. The listener holds the final constructor parameter rather
        // than this.target, so it keeps forwarding to the target until unbind removes it.
        target.onClickMatchStarting(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_events_checkBox, "field 'matchEventsCheckBox' and method 'onClickMatchEventsCheckBox'");
    target.matchEventsCheckBox = Utils.castView(view, R.id.match_events_checkBox, "field 'matchEventsCheckBox'", CheckBox.class);
    view2131689666 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickMatchEventsCheckBox(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_checkBox, "field 'videoCheckBox' and method 'onClickVideoCheckBox'");
    target.videoCheckBox = Utils.castView(view, R.id.video_checkBox, "field 'videoCheckBox'", CheckBox.class);
    view2131689668 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickVideoCheckBox(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_checkBox, "field 'newsCheckBox' and method 'onClickNewsCheckBox'");
    target.newsCheckBox = Utils.castView(view, R.id.news_checkBox, "field 'newsCheckBox'", CheckBox.class);
    view2131689670 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickNewsCheckBox(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_checkBox, "field 'facebookCheckBox' and method 'onClickFacebookCheckBox'");
    target.facebookCheckBox = Utils.castView(view, R.id.facebook_checkBox, "field 'facebookCheckBox'", CheckBox.class);
    view2131689672 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickFacebookCheckBox(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_checkBox, "field 'alertCheckBox' and method 'onClickAlertCheckBox'");
    target.alertCheckBox = Utils.castView(view, R.id.alert_checkBox, "field 'alertCheckBox'", CheckBox.class);
    view2131689674 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickAlertCheckBox(p1);
      }
    });
    // The spinners are only looked up and typed here; the target attaches their item-selected
    // listeners itself.
    target.timeZoneSpinner = Utils.findRequiredViewAsType(source, R.id.timeZone_spinner, "field 'timeZoneSpinner'", Spinner.class);
    target.matchAlarmSpinner = Utils.findRequiredViewAsType(source, R.id.matchAlarm_spinner, "field 'matchAlarmSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's view fields are cleared first, then each check box's listener is removed and
    // its reference dropped, because those listeners would otherwise still reach the target.
    target.matchStartingCheckBox = null;
    target.matchEventsCheckBox = null;
    target.videoCheckBox = null;
    target.newsCheckBox = null;
    target.facebookCheckBox = null;
    target.alertCheckBox = null;
    target.timeZoneSpinner = null;
    target.matchAlarmSpinner = null;

    ((CompoundButton) view2131689664).setOnCheckedChangeListener(null);
    view2131689664 = null;
    ((CompoundButton) view2131689666).setOnCheckedChangeListener(null);
    view2131689666 = null;
    ((CompoundButton) view2131689668).setOnCheckedChangeListener(null);
    view2131689668 = null;
    ((CompoundButton) view2131689670).setOnCheckedChangeListener(null);
    view2131689670 = null;
    ((CompoundButton) view2131689672).setOnCheckedChangeListener(null);
    view2131689672 = null;
    ((CompoundButton) view2131689674).setOnCheckedChangeListener(null);
    view2131689674 = null;

    // Nulled last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
