/*
 * Drives CameraCaptureActivity end to end under Robolectric with FakeCamera. Each test takes a
 * picture, crops it on the review screen and uploads it to the local inventory server, then checks
 * the server's stored files and product JSON. Tests open the camera either from a product row or
 * with the intent a Monitor row sends, and use capture to reach the review screen. They cover the
 * upload and list refresh, retake, a retry after a failed upload, a missing token, a denied
 * permission and a crop dragged past the picture. After each test the camera provider is shut
 * down.
 */
package com.example.uhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.uhf.token.Token;
import com.example.uhf.view.CropOverlayView;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonArray;

import camera.FakeCamera;

import inventory.InventoryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** A product photo taken from the product list, cropped on the review screen and uploaded. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi",
        shadows = {FakeCamera.SurfaceViewWithSurface.class, FakeCamera.FakeCameraSession.class, FakeCamera.JpegSurfaceImage.class})
public class CameraTest extends AppTest {

    // The Robolectric application, used for granting permissions, reading strings and getting the
    // camera provider.
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installCamera() {
        // Installed before every test so the activity finds FakeCamera when it binds the camera.
        FakeCamera.install();
        // Granted up front so the activity opens the camera without asking; the denial test
        // withdraws it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** ProcessCameraProvider is process-wide: without this the next test would get this test's cameras. */
    @After
    public void shutDownCamera() throws Exception {
        ListenableFuture<ProcessCameraProvider> provider = ProcessCameraProvider.getInstance(app);
        waitUntil(provider::isDone);   // get() before that would block the main thread CameraX needs
        // The provider future is done by now, so get returns at once instead of blocking.
        ListenableFuture<Void> shutdown = provider.get().shutdownAsync();
        waitUntil(shutdown::isDone);
    }

    @Test
    public void photoFromAProductRowIsUploadedAndTheListShowsIt() throws Exception {
        // Row 0 of the rooms list is Server Room, whose product list holds three rows.
        ActivityController<ProductActivity> list = productList(0);
        RecyclerView products = list.get().findViewById(R.id.recyclerViewAllProducts);
        assertEquals(3, products.getAdapter().getItemCount());
        // Row 1 is the Monitor, product 2, which starts with one photo, so its second thumbnail is
        // hidden.
        View monitor = row(products, 1);
        assertEquals(View.GONE, monitor.findViewById(R.id.photo_thumb_2).getVisibility());

        monitor.findViewById(R.id.photo_action).performClick();
        // Pausing and stopping the list, as happens when the camera screen covers it, lets the
        // later restart and resume run the list's return path.
        list.pause().stop();
        CameraCaptureActivity camera = next(list.get(), CameraCaptureActivity.class);
        capture(camera);
        click(camera, R.id.use_photo);
        // The activity finishes only after the upload succeeds, so waiting for this also waits for
        // the upload.
        waitUntil(camera::isFinishing);
        assertEquals(app.getString(R.string.photo_saved), toast());
        JsonArray photos = server.product(2).getAsJsonArray("photos");
        // The product's existing photo plus the one just uploaded.
        assertEquals(2, photos.size());
        BufferedImage uploaded = uploaded(photos.get(1).getAsJsonObject().get("photo").getAsString());
        // The upload is bounded to 1080x1620.
        assertTrue(uploaded.getWidth() + "x" + uploaded.getHeight(), uploaded.getWidth() <= 1080 && uploaded.getHeight() <= 1620);
        // The phone is held upright and its sensor lies at 90 degrees: the photo stands upright.
        assertTrue(uploaded.getWidth() + "x" + uploaded.getHeight(), uploaded.getHeight() > uploaded.getWidth());

        // Returning to the list reloads it; the new photo's thumbnail appears only through that
        // reload.
        list.restart().resume();
        waitUntil(() -> products.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, row(products, 1).findViewById(R.id.photo_thumb_2).getVisibility());
    }

    @Test
    public void retakeDeletesTheRejectedPicture() throws Exception {
        CameraCaptureActivity camera = open(CameraCaptureActivity.class, monitorCamera());
        File first = capture(camera);
        click(camera, R.id.retake_photo);
        assertFalse(first.exists());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.preview_container).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.review_container).getVisibility());
    }

    @Test
    public void aRetryAfterAFailedUploadSendsTheCropOfThePhotoNotOfTheCrop() throws Exception {
        CameraCaptureActivity camera = open(CameraCaptureActivity.class, monitorCamera());
        capture(camera);
        // The port is kept so the server can come back at the address the app already uses.
        int port = server.port();
        // With the server down the upload fails; the test waits for the button to be re-enabled
        // and expects the failure toast, while the activity stays open.
        server.stop();
        click(camera, R.id.use_photo);
        waitUntil(() -> camera.findViewById(R.id.use_photo).isEnabled());
        assertEquals(app.getString(R.string.camera_save_failed), toast());

        // The restarted server is a new instance, so the test logs in again before retrying.
        server = InventoryServer.start(port);
        logIn();
        click(camera, R.id.use_photo);
        waitUntil(camera::isFinishing);
        // The frame starts at 78% of the upright 1944x2592 picture, 1516x2022, shrunk to fit 1080x1620.
        BufferedImage uploaded = uploaded("uploads/2_1.jpg");
        // 1516x2022 scaled by 1080 / 1516, about 0.712, gives 1080 by about 1440. Height would
        // allow 1620 / 2022, about 0.80, so width sets the scale; the delta of 2 covers rounding.
        assertEquals(1080, uploaded.getWidth(), 2);
        assertEquals(1440, uploaded.getHeight(), 2);
    }

    @Test
    public void withoutATokenNothingIsUploaded() throws Exception {
        CameraCaptureActivity camera = open(CameraCaptureActivity.class, monitorCamera());
        capture(camera);
        // Cleared after the capture so that only the upload lacks a token. The failure toast shows
        // without any idling, and the server still holds one photo and no uploaded file.
        Token.token = null;
        click(camera, R.id.use_photo);
        assertEquals(app.getString(R.string.camera_save_failed), toast());
        assertFalse(camera.isFinishing());
        assertEquals(1, server.product(2).getAsJsonArray("photos").size());
        assertNull(server.file("uploads/2_1.jpg"));
    }

    @Test
    public void deniedPermissionClosesTheScreen() throws Exception {
        // Overrides the grant made in installCamera.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        CameraCaptureActivity camera = open(CameraCaptureActivity.class, monitorCamera());
        ShadowActivity.PermissionsRequest request = shadowOf(camera).getLastRequestedPermission();
        assertNotNull("no permission asked for", request);
        // The activity's permission callback is invoked directly with a denial for the request it
        // made.
        camera.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        waitUntil(camera::isFinishing);
        assertEquals(app.getString(R.string.camera_permission_required), toast());
    }

    @Test
    public void cropDraggedPastThePictureStopsAtItsEdgeAndSetsTheUploadedSize() throws Exception {
        CameraCaptureActivity camera = open(CameraCaptureActivity.class, monitorCamera());
        // The sensor lies at 90 degrees: the picture stands upright, its raw width now its height.
        BufferedImage raw = ImageIO.read(capture(camera));
        int pictureWidth = raw.getHeight();
        int pictureHeight = raw.getWidth();
        ImageView image = camera.findViewById(R.id.review_image);
        // Mapping the drawable's bounds through the image matrix gives where the picture sits on
        // screen, the limit the crop frame should stop at.
        RectF shown = new RectF(image.getDrawable().getBounds());
        image.getImageMatrix().mapRect(shown);
        CropOverlayView overlay = camera.findViewById(R.id.crop_overlay);
        RectF before = overlay.getCropRect();

        // Grabs the left edge from inside the frame and pulls it far past the picture's left side.
        drag(overlay, before.left + 10, before.centerY(), before.left - 5000, before.centerY());
        RectF crop = overlay.getCropRect();
        // Only the left edge moved, and it stopped at the shown picture's left side; top, right
        // and bottom are unchanged.
        assertEquals(new RectF(shown.left, before.top, before.right, before.bottom), crop);

        click(camera, R.id.use_photo);
        waitUntil(camera::isFinishing);
        // The crop's share of the shown picture times the picture's pixel size gives the crop in
        // pixels. scale is capped at 1, so a small crop is not enlarged; e.g. a 1944x2022 crop
        // gives min(1, 0.556, 0.801) = 0.556, an upload of about 1080x1124.
        double width = crop.width() / shown.width() * pictureWidth;
        double height = crop.height() / shown.height() * pictureHeight;
        double scale = Math.min(1, Math.min(1080 / width, 1620 / height));
        BufferedImage uploaded = uploaded("uploads/2_1.jpg");
        assertEquals(width * scale, uploaded.getWidth(), 2);
        assertEquals(height * scale, uploaded.getHeight(), 2);
    }

    /** The intent the Monitor's row (product 2) sends, with a logged-in user. */
    private Intent monitorCamera() throws IOException {
        // Logs in first so the upload started from this intent has a token.
        logIn();
        return new Intent(app, CameraCaptureActivity.class)
                .putExtra(CameraCaptureActivity.EXTRA_PRODUCT_ID, 2)
                .putExtra(CameraCaptureActivity.EXTRA_PRODUCT_CODE, "E28011606000020A00000002");
    }

    /**
     * Waits for the preview to stream, takes a picture and waits for the review screen with its crop
     * frame set; returns the picture, the only file in the app's external pictures folder.
     */
    private static File capture(CameraCaptureActivity camera) {
        PreviewView preview = camera.findViewById(R.id.camera_preview);
        // The capture button is pressed only once the preview reports it is streaming.
        waitUntil(() -> preview.getPreviewStreamState().getValue() == PreviewView.StreamState.STREAMING);
        click(camera, R.id.capture_photo);
        View review = camera.findViewById(R.id.review_container);
        CropOverlayView overlay = camera.findViewById(R.id.crop_overlay);
        // Waiting also for a non-empty crop rect ensures the frame is ready before a test reads or
        // drags it.
        waitUntil(() -> review.getVisibility() == View.VISIBLE && !overlay.getCropRect().isEmpty());
        File[] files = new File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "WarehousePhotos").listFiles();
        // Expecting exactly one file makes any leftover earlier picture fail the test here.
        assertEquals(1, files.length);
        return files[0];
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        // All three events share one down time, so the view treats them as one gesture; the single
        // move jumps straight to the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private BufferedImage uploaded(String path) throws IOException {
        byte[] bytes = server.file(path);
        // Null means the server stored nothing at that path; the next check catches bytes that
        // ImageIO cannot decode, for which it returns null.
        assertNotNull("nothing at " + path, bytes);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        assertNotNull("not a JPEG: " + path, image);
        return image;
    }
}
