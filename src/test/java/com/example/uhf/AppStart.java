/*
 * Boots the app on the host for manual viewing. It starts the inventory server and points the
 * app's API and photo base URLs at it, then finds and launches whichever activity the manifest
 * marks as the launcher. Once the main looper settles, the window is drawn into a 1080x1920 bitmap
 * and written out as a PNG. The finally block stops the server even if launching or saving fails.
 */
package com.example.uhf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import camera.FakeCamera;

import inventory.InventoryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README), not a test: starts the inventory server stand-in, launches the
 * manifest's launcher activity under Robolectric, the app's host here, and saves the screen that
 * shows as target/screen.png. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi",
        shadows = {FakeCamera.SurfaceViewWithSurface.class, FakeCamera.FakeCameraSession.class, FakeCamera.JpegSurfaceImage.class})
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port comes from the system property port; when it is unset, 0 is passed.
        InventoryServer server = InventoryServer.start(Integer.getInteger("port", 0));
        // Both properties are set before the activity is built so that its first calls go to this
        // server.
        System.setProperty("uhf.apiBaseUrl", server.baseUrl());
        System.setProperty("uhf.photoBaseUrl", server.baseUrl());
        // Must run before Retrofit's platform class is first loaded, so that enqueue callbacks are
        // delivered on the main looper.
        AppTest.retrofitOnAndroid();
        FakeCamera.install();
        System.out.println("Inventory server stand-in: " + server.baseUrl());
        try {
            // Restricting the query to this app's package keeps other launchers out; get(0) takes
            // the first match and throws if the manifest declares none.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
            launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            // setup drives the activity through create, start and resume, so its first screen is
            // built.
            Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                    .setup().get();
            // Runs the tasks the activity posted while starting, so the saved screen shows their
            // effect.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Showing " + activity.getClass().getSimpleName() + ", the launcher activity");
            File png = new File("target/screen.png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("Screen saved to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void save(View root, File file) throws Exception {
        // Measured and laid out by hand at 1080x1920, the pixel size of the configured 360x640dp
        // screen at xxhdpi's factor of 3, so drawing does not wait for a window pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
