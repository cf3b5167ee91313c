/*
 * Runs the app's launcher screen under Robolectric on a fixed 360×640 dp xhdpi screen with native
 * graphics, against the stub server. For each tab it selects the tab, waits a fixed time for
 * loads, prints every visible text of the content view and saves a PNG of the window.
 */
package plus.shooot.yallalive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.AppServerStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does, with the server stand-in: `mvn -q test -Dtest=StartApp`.
 * Prints every visible text of the main screen, tab by tab, and writes target/main-screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in at " + AppServerStub.start());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is looked up through the package manager rather than named in
        // code, so the run starts whatever screen the app declares for the launcher.
        String activityName = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(activityName).asSubclass(Activity.class), launcher)
                .setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        for (int tab = 0; tab < tabs.getTabCount(); tab++) {
            tabs.getTabAt(tab).select();
            // A fixed 50 rounds of draining the main looper and sleeping 100 ms, about 5 s per
            // tab, with no condition to stop early.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            View root = activity.findViewById(android.R.id.content);
            System.out.println("=== Tab " + (tab + 1) + ": " + tabs.getTabAt(tab).getText());
            printTexts(root);
            // Sized from the content view, which has a real size after layout under the configured
            // qualifiers; the PNG path is relative to the working directory.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            activity.getWindow().getDecorView().draw(new Canvas(bitmap));
            String png = "target/main-screen-" + (tab + 1) + ".png";
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(picture: " + png + ")");
        }
    }

    private static void printTexts(View view) {
        // A view that is not shown ends the walk for its whole subtree, so hidden tabs print
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
