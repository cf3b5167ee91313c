/*
 * Binds a LiveChannelFragment's views from a source view into its fields and routes taps on the
 * try-again layout to onClickTryAgainLayout. unbind reverses this by nulling the fields and
 * removing the click listener. A second unbind throws, because target is null by then.
 */
package plus.shooot.yallalive.ui.fragment.channels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import plus.shooot.yallalive.R;

public class LiveChannelFragment_ViewBinding<T extends LiveChannelFragment> implements Unbinder {
  /**
   * Null once unbound; unbind uses this to detect a repeat call.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View tryAgainLayoutView;

  @UiThread
  public LiveChannelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that message.
    target.rvLiveChannels = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvLiveChannels'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Looked up once, then used both for the field and for the click.
    view = Utils.findRequiredView(source, R.id.tryAgainLayout, "field 'tryAgainLayout' and method 'onClickTryAgainLayout'");
    target.tryAgainLayout = Utils.castView(view, R.id.tryAgainLayout, "field 'tryAgainLayout'", ViewGroup.class);
    tryAgainLayoutView = view;
    // A debouncing listener swallows a further click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTryAgainLayout();
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvLiveChannels = null;
    target.mSwipeRefreshLayout = null;
    target.tryAgainLayout = null;
    target.tvMessage = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    tryAgainLayoutView.setOnClickListener(null);
    tryAgainLayoutView = null;

    this.target = null;
  }
}
