/*
 * Runs the app once under Robolectric, the way a tap on the home-screen icon would, and reports
 * what ends up on screen. The launcher intent comes from the package manager, and its activity is
 * built and set up. Then, for at most five rounds, the main looper is idled and any activity the
 * top one started becomes the new top. After a final idle, each visible window root is walked
 * recursively and printed with its ids and texts, and the top activity's decor view is drawn into
 * a PNG.
 */
package com.g8z.rm1.dvp7;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import com.g8z.rm1.dvp7.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: mvn -q test -Dtest=LaunchApp. Creates App from the manifest, starts the
 * manifest's launcher activity as Android would, idles the main looper (following the activities
 * that the app itself starts), then prints the activity on top with its visible views, dialogs
 * included, and writes target/screenshots/launch.png. It taps nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", application = App.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity top = Robolectric.buildActivity(launcherClass(launcher), launcher).setup().get();
        // Each hop moves the looper clock forward 3 seconds so that delayed starts, such as splash
        // timers, fire. The chain stops after five hops, or as soon as the top activity has
        // started nothing that has a component.
        for (int hop = 0; hop < 5; hop++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            top = Robolectric.buildActivity(launcherClass(next), next).setup().get();
        }
        // Runs the tasks that are already due without moving the clock further, so work posted by
        // the last activity shows up in the dump.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Activity on top: " + top.getClass().getName());
        // The window roots include dialog and popup windows as well as the activity's own, which
        // is how dialogs get into the output.
        for (View root : rootViews()) {
            if (root.getVisibility() == View.VISIBLE) dump(root, "");
        }
        View decor = top.getWindow().getDecorView();
        // A decor view that was never laid out reports 0 by 0, and createBitmap rejects a zero
        // size, so each side is at least 1 pixel.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/screenshots/launch.png");
        // Creates target/screenshots when it is absent; opening the stream below would fail
        // without it.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screen: " + out.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component. The cast is unchecked, so a name that
        // is not an activity fails only later, when Robolectric builds it.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private static List<View> rootViews() throws Exception {
        // Reads the private mViews list of WindowManagerGlobal through reflection; it holds every
        // view added to any window. The list returned is the framework's own object.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return (List<View>) views.get(instance);
    }

    private static void dump(View v, String indent) {
        // A hidden view ends the walk for its whole subtree, so nothing under it is printed.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                // Ids assigned at runtime have no resource entry and throw here; the id part then
                // stays empty.
                id = " @id/" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
            }
        }
        String text = v instanceof TextView ? " text=\"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
