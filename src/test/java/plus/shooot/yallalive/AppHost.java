/*
 * Base for Robolectric tests that run the app's screens against a local stub server. Before each
 * test it takes the application and starts the stub, keeping its base URL. Screens started through
 * start or startMainController are remembered, so the after-test step can pause, stop and destroy
 * them and restore the yallalive.server property, which several tests point elsewhere. The static
 * helpers drain the main looper, poll until a condition holds, search view trees for visible text
 * and read the next activity the app started.
 */
package plus.shooot.yallalive;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import plus.shooot.yallalive.data.PublicDataStore;
import plus.shooot.yallalive.ui.activity.main.MainActivity;
import server.AppServerStub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests: the server stand-in, screens started as the host starts them,
 * and waits for the app's background loads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    protected Application app;
    protected String serverUrl;
    /**
     * Controllers of the screens started in this test, torn down in list order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        serverUrl = AppServerStub.start();
    }

    @After
    public void destroyScreens() {
        idle();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        // Cleared so that a later call in the same test, such as the after-test call following a
        // test's own call, destroys nothing twice.
        started.clear();
        PublicDataStore.onDestroyView();
        System.setProperty("yallalive.server", serverUrl);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    protected ActivityController<MainActivity> startMainController() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Put first, so the main screen is torn down ahead of any screen started with start.
        started.add(0, controller);
        return controller;
    }

    /** The main screen, once the matches tab shows rows. */
    protected MainActivity startMain() {
        MainActivity activity = startMainController().get();
        // The matches rows arrive from a background load, so the screen is returned only once the
        // adapter holds at least one row.
        idleUntil(() -> rows(activity, "matches").getAdapter().getItemCount() > 0);
        return activity;
    }

    protected static RecyclerView rows(Activity activity, String tab) {
        // Throws a NullPointerException when no fragment has that tag or its view does not exist
        // yet.
        return activity.getFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.recycler_view);
    }

    protected static void idleUntil(BooleanSupplier condition) {
        // At most 200 rounds of draining the main looper and sleeping 50 ms, about 10 s; each
        // sleep lets background threads post results for the next drain.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            sleep();
        }
        assertTrue("waited 10 s", condition.getAsBoolean());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown TextViews under view whose text is text. */
    protected static boolean showsText(View view, String text) {
        // A TextView with matching text decides by its own visibility; a hidden match returns
        // false, so the caller goes on to its siblings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected Intent nextStarted() {
        // Takes the oldest started-activity intent off Robolectric's queue, so consecutive calls
        // see consecutive starts; null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }
}
