/*
 * Finds the launcher activity declared in the app's manifest and starts it in Robolectric through
 * its full lifecycle. It then walks the view tree, printing each visible text view, and renders
 * the window into a PNG. start handles the launch and the capture, while printTexts recurses over
 * the child views.
 */
package com.melsaro.games.capsa.banting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: opens the manifest's launcher activity as the app starts, prints the texts the
 * screen shows and writes a picture of the window to target/start.png. Run it with
 * mvn -q test -Dtest=AppStart (mvn test skips it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // Loads the class the package manager resolved; asSubclass throws if that class is not an
        // Activity.
        Class<? extends Activity> activityClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the window has been laid
        // out before its size is read below.
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
        View window = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(window);
        // The bitmap takes the decor view's laid-out size in pixels, at three pixels per dp under
        // the xxhdpi qualifier.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The relative path resolves against the working directory, so target/ must already exist;
        // the stream closes even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }

    private static void printTexts(View view) {
        // Hidden text views are skipped. A ViewGroup is walked even when it is hidden, so visible
        // texts inside an invisible container still print.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            // Views without an id print an empty name before the colon.
            String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(name + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
