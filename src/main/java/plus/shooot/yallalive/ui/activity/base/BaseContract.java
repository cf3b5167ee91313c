/*
 * Defines the two sides of the base screen pattern: the View calls a presenter makes for loaders,
 * retry layouts and snack bars, and the presenter's teardown hook.
 */
package plus.shooot.yallalive.ui.activity.base;

import android.support.annotation.StringRes;

public interface BaseContract {

    interface View {

        boolean hasData();

        void showLoader(boolean show);
        void showTryAgainLayout(@StringRes int messageId);
        void hideTryAgainLayout();
        void showSnackBar(@StringRes int messageId);

    }

    interface ActionsListener {
        void onDestroyView();
    }

}
