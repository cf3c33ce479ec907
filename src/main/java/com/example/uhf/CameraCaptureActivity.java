/*
 * Takes a product photo with the back camera, lets the user choose a crop area on a review screen,
 * then crops, scales and re-encodes the JPEG and uploads it with the product id and code from the
 * intent. Control runs from onCreate's permission check to startCamera, which binds preview and
 * capture; capturePhoto writes a file and switches to review; acceptPhoto processes the file once
 * and uploads it, while retakePhoto deletes it and restarts the camera. pendingPhotoFile and
 * pendingPhotoResized track the current capture, and reviewBitmap's size, together with the review
 * view's size, maps overlay coordinates back to pixels. A successful upload ends the activity.
 */
package com.example.uhf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.example.uhf.api.response.SaveResponse;
import com.example.uhf.api.service.ApiService;
import com.example.uhf.constants.Constants;
import com.example.uhf.token.PhotoUploadState;
import com.example.uhf.token.Token;
import com.example.uhf.view.CropOverlayView;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CameraCaptureActivity extends AppCompatActivity {

    public static final String EXTRA_PRODUCT_ID = "product_id";
    public static final String EXTRA_PRODUCT_CODE = "product_code";

    private PreviewView previewView;
    private View previewContainer;
    private View reviewContainer;
    private ImageView reviewImageView;
    private CropOverlayView cropOverlayView;
    private ImageCapture imageCapture;
    /**
     * Set when a capture starts, before it is known to succeed, and cleared by retake; acceptPhoto
     * therefore checks that the file exists.
     */
    private File pendingPhotoFile;
    /**
     * Reset to false for each new capture, so every new photo is cropped exactly once.
     */
    private boolean pendingPhotoResized;
    /**
     * Upright decoded image shown on the review screen; the previous one is recycled before each
     * replacement and in onDestroy.
     */
    private Bitmap reviewBitmap;
    /**
     * Kept as a field so the upload can disable it while a request is running.
     */
    private View usePhotoButton;

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity is started; a denial closes the activity.
     */
    private final ActivityResultLauncher<String> requestCameraPermission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    startCamera();
                } else {
                    Toast.makeText(this, R.string.camera_permission_required, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_camera_capture);

        previewView = findViewById(R.id.camera_preview);
        previewContainer = findViewById(R.id.preview_container);
        reviewContainer = findViewById(R.id.review_container);
        reviewImageView = findViewById(R.id.review_image);
        cropOverlayView = findViewById(R.id.crop_overlay);
        ImageView closeButton = findViewById(R.id.close_camera);
        ImageView captureButton = findViewById(R.id.capture_photo);
        View retakeButton = findViewById(R.id.retake_photo);
        usePhotoButton = findViewById(R.id.use_photo);

        closeButton.setOnClickListener(v -> finish());
        captureButton.setOnClickListener(v -> capturePhoto());
        retakeButton.setOnClickListener(v -> retakePhoto());
        usePhotoButton.setOnClickListener(v -> acceptPhoto());

        // If permission is already held the camera starts at once; otherwise the launcher callback
        // either starts it or finishes.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            requestCameraPermission.launch(android.Manifest.permission.CAMERA);
        }
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);

        // The listener runs on the main executor, so binding and the view changes below happen on
        // the main thread.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());

                // Each start creates a new ImageCapture, and capturePhoto uses whichever one is
                // current.
                imageCapture = new ImageCapture.Builder().build();
                CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

                // Unbinding first means a restart after retake does not add a second set of use
                // cases to this lifecycle.
                cameraProvider.unbindAll();
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
                showPreviewState();
            } catch (Exception ignored) {
                // Any failure, whether getting the provider or binding, shows a toast and leaves
                // the activity open.
                Toast.makeText(this, R.string.camera_start_failed, Toast.LENGTH_SHORT).show();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void capturePhoto() {
        // Null until startCamera's listener has run, for example while the permission dialog is
        // still up.
        if (imageCapture == null) {
            Toast.makeText(this, R.string.camera_not_ready, Toast.LENGTH_SHORT).show();
            return;
        }

        // Photos go to a subfolder of the app-specific pictures directory; if it cannot be
        // created, no capture is attempted.
        File photosDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "WarehousePhotos");
        if (!photosDir.exists() && !photosDir.mkdirs()) {
            Toast.makeText(this, R.string.camera_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }

        String productCode = getIntent().getStringExtra(EXTRA_PRODUCT_CODE);
        // A missing or blank code falls back to "product", so a code "A12" gives names like
        // A12_<yyyyMMdd>_<HHmmss>.jpg.
        if (productCode == null || productCode.trim().isEmpty()) {
            productCode = "product";
        }

        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());

        File photoFile = new File(photosDir, productCode + "_" + timestamp + ".jpg");
        pendingPhotoFile = photoFile;
        pendingPhotoResized = false;
        ImageCapture.OutputFileOptions outputOptions =
                new ImageCapture.OutputFileOptions.Builder(photoFile).build();

        imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(this),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                        // The callback runs on the main executor, so switching to the review views
                        // here is allowed.
                        showReviewState(photoFile);
                    }

                    @Override
                    public void onError(ImageCaptureException exception) {
                        Toast.makeText(CameraCaptureActivity.this,
                                R.string.camera_save_failed,
                                Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    private void showPreviewState() {
        previewContainer.setVisibility(View.VISIBLE);
        reviewContainer.setVisibility(View.GONE);
    }

    private void showReviewState(File photoFile) {
        previewContainer.setVisibility(View.GONE);
        reviewContainer.setVisibility(View.VISIBLE);

        // The old review image is freed before the next one is decoded, so two full-size bitmaps
        // are not held at once.
        if (reviewBitmap != null && !reviewBitmap.isRecycled()) {
            reviewBitmap.recycle();
        }

        // decodeUpright returns null when decoding fails; initializeCropOverlay then does nothing.
        reviewBitmap = decodeUpright(photoFile);
        reviewImageView.setImageBitmap(reviewBitmap);
        // Posted so it runs after layout, when the image view has real dimensions; before that
        // they can be 0 and the bounds would be empty.
        reviewImageView.post(this::initializeCropOverlay);
    }

    private void retakePhoto() {
        // The unused capture is removed from disk; the result of delete is not checked.
        if (pendingPhotoFile != null && pendingPhotoFile.exists()) {
            pendingPhotoFile.delete();
        }
        pendingPhotoFile = null;
        showPreviewState();
        startCamera();
    }

    private void acceptPhoto() {
        if (pendingPhotoFile == null || !pendingPhotoFile.exists()) {
            Toast.makeText(this, R.string.camera_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }

        // Overwrites the captured file with the cropped, scaled JPEG, so the upload sends the
        // edited image. A retry after a failed upload sends that file as it is.
        boolean resized = pendingPhotoResized || resizeCapturedPhoto(pendingPhotoFile);
        // On failure pendingPhotoResized stays false, so the next tap runs the crop again.
        if (!resized) {
            Toast.makeText(this, R.string.camera_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        pendingPhotoResized = true;

        uploadPhotoToBackend(pendingPhotoFile);
    }

    /**
     * Gives the overlay the rectangle, in view coordinates, where the review bitmap is actually
     * drawn, so selections can later be mapped back to pixels.
     */
    private void initializeCropOverlay() {
        if (reviewBitmap == null || reviewBitmap.isRecycled()) {
            return;
        }

        RectF displayedImageBounds = getDisplayedImageBounds(
                reviewBitmap.getWidth(),
                reviewBitmap.getHeight(),
                reviewImageView.getWidth(),
                reviewImageView.getHeight());

        cropOverlayView.setImageBounds(displayedImageBounds);
    }

    /**
     * Decodes the saved file upright, crops it to the overlay selection, fits it within 1080x1620
     * and writes it over the same file as JPEG quality 90. Returns false if decoding fails or
     * anything throws.
     */
    private boolean resizeCapturedPhoto(File photoFile) {
        try {
            Bitmap sourceBitmap = decodeUpright(photoFile);
            if (sourceBitmap == null) {
                return false;
            }

            Bitmap croppedBitmap = cropToSelectedArea(sourceBitmap);
            Bitmap resizedBitmap = scaleBitmapWithinBounds(croppedBitmap, 1080, 1620);

            boolean success;
            // Append mode false truncates the file, so the new JPEG fully replaces the camera's
            // original bytes.
            try (FileOutputStream outputStream = new FileOutputStream(photoFile, false)) {
                success = resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
            }

            // Crop and scale can return their input unchanged, so each intermediate is recycled
            // only when it is a distinct object from the one already being freed.
            if (croppedBitmap != sourceBitmap) {
                croppedBitmap.recycle();
            }

            sourceBitmap.recycle();

            if (resizedBitmap != croppedBitmap) {
                resizedBitmap.recycle();
            }

            return success;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Decodes the photo turned as its EXIF orientation says, as the camera saw it; the re-encoded
     * JPEG keeps no EXIF. Returns null when decoding fails.
     */
    private static Bitmap decodeUpright(File photoFile) {
        Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
        int degrees;
        try {
            // getRotationDegrees yields 0, 90, 180 or 270 from the EXIF orientation tag;
            // unreadable metadata counts as no rotation.
            degrees = new ExifInterface(photoFile.getAbsolutePath()).getRotationDegrees();
        } catch (IOException ignored) {
            degrees = 0;
        }
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotation swaps dimensions for 90 or 270 degrees; for example a 4000x3000 decode with
        // 90 degrees becomes 3000x4000.
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Only the rotated copy is returned, so the original decode is freed here.
        bitmap.recycle();
        return upright;
    }

    /**
     * Maps the overlay's crop rectangle from view coordinates to source pixels using the same
     * fitted bounds the overlay received, scaled to this bitmap's size. Example: a 3000x4000 image
     * in a 1080x1620 view fills 1080x1440 at top 90, scale about 2.778; a crop of
     * (100,190,640,910) becomes pixels 278,278 to 1778,2278, which is 1500x2000.
     */
    private Bitmap cropToSelectedArea(Bitmap sourceBitmap) {
        RectF displayedImageBounds = getDisplayedImageBounds(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                reviewImageView.getWidth(),
                reviewImageView.getHeight());
        RectF cropRect = cropOverlayView.getCropRect();

        // An empty selection or an unmeasured view keeps the whole image.
        if (cropRect.isEmpty() || displayedImageBounds.isEmpty()) {
            return sourceBitmap;
        }

        float scaleX = (float) sourceBitmap.getWidth() / displayedImageBounds.width();
        float scaleY = (float) sourceBitmap.getHeight() / displayedImageBounds.height();

        // Edges are clamped to the bitmap, so a selection reaching past the drawn image is cut at
        // its border.
        int left = Math.max(0, Math.round((cropRect.left - displayedImageBounds.left) * scaleX));
        int top = Math.max(0, Math.round((cropRect.top - displayedImageBounds.top) * scaleY));
        int right = Math.min(sourceBitmap.getWidth(), Math.round((cropRect.right - displayedImageBounds.left) * scaleX));
        int bottom = Math.min(sourceBitmap.getHeight(), Math.round((cropRect.bottom - displayedImageBounds.top) * scaleY));

        // At least one pixel in each direction keeps createBitmap from receiving a zero size.
        int width = Math.max(1, right - left);
        int height = Math.max(1, bottom - top);

        return Bitmap.createBitmap(sourceBitmap, left, top, width, height);
    }

    /**
     * Computes where an image kept at its aspect ratio, fitted inside the view and centred, lands.
     * Any zero or negative size gives an empty rectangle.
     */
    private RectF getDisplayedImageBounds(int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return new RectF();
        }

        float imageAspectRatio = (float) imageWidth / imageHeight;
        float viewAspectRatio = (float) viewWidth / viewHeight;

        float displayedWidth;
        float displayedHeight;

        // An image relatively wider than the view fills the width with equal gaps above and below;
        // otherwise it fills the height with equal gaps at the sides.
        if (imageAspectRatio > viewAspectRatio) {
            displayedWidth = viewWidth;
            displayedHeight = viewWidth / imageAspectRatio;
        } else {
            displayedHeight = viewHeight;
            displayedWidth = viewHeight * imageAspectRatio;
        }

        float left = (viewWidth - displayedWidth) / 2f;
        float top = (viewHeight - displayedHeight) / 2f;

        return new RectF(left, top, left + displayedWidth, top + displayedHeight);
    }

    private Bitmap scaleBitmapWithinBounds(Bitmap sourceBitmap, int maxWidth, int maxHeight) {
        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();

        // Images already inside the limits are returned as they are, so nothing is ever enlarged.
        if (sourceWidth <= maxWidth && sourceHeight <= maxHeight) {
            return sourceBitmap;
        }

        float widthScale = (float) maxWidth / sourceWidth;
        float heightScale = (float) maxHeight / sourceHeight;
        // The smaller factor keeps both sides within the limits; for example 1500x2000 gives 0.72
        // against 0.81, which yields 1080x1440.
        float scale = Math.min(widthScale, heightScale);

        int targetWidth = Math.max(1, Math.round(sourceWidth * scale));
        int targetHeight = Math.max(1, Math.round(sourceHeight * scale));

        return Bitmap.createScaledBitmap(sourceBitmap, targetWidth, targetHeight, true);
    }

    private void uploadPhotoToBackend(File photoFile) {
        // A missing extra reads as 0, which fails the check below.
        int productId = getIntent().getIntExtra(EXTRA_PRODUCT_ID, 0);
        String productCode = getIntent().getStringExtra(EXTRA_PRODUCT_CODE);
        String token = Token.token;

        if (productId <= 0 || token == null || token.trim().isEmpty()) {
            Toast.makeText(this, R.string.camera_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled during the request to block duplicate uploads; both callbacks enable it again.
        setUsePhotoEnabled(false);

        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.API_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService api = retrofit.create(ApiService.class);

        RequestBody productIdBody = RequestBody.create(
                String.valueOf(productId),
                MediaType.parse("text/plain")
        );

        // A missing code is sent as an empty text part.
        RequestBody productCodeBody = RequestBody.create(
                productCode == null ? "" : productCode,
                MediaType.parse("text/plain")
        );

        RequestBody photoBody = RequestBody.create(
                photoFile,
                MediaType.parse("image/jpeg")
        );

        // The image goes in the form field "photo", with the file's own name as its filename.
        MultipartBody.Part photoPart = MultipartBody.Part.createFormData(
                "photo",
                photoFile.getName(),
                photoBody
        );

        // The token is sent as a bearer header; enqueue runs the call asynchronously, and Retrofit
        // on Android delivers the callbacks on the main thread.
        api.uploadProductPhoto("Bearer " + token, productIdBody, productCodeBody, photoPart)
                .enqueue(new Callback<SaveResponse>() {
                    @Override
                    public void onResponse(Call<SaveResponse> call, Response<SaveResponse> response) {
                        setUsePhotoEnabled(true);
                        SaveResponse body = response.body();

                        // Success needs an HTTP 2xx status, a parsed body and an isSuccess value
                        // of 1; anything else keeps the review screen open so the user can tap
                        // again.
                        if (response.isSuccessful()
                                && body != null
                                && body.getIsSuccess() == 1) {
                            PhotoUploadState.markNeedsRefresh();
                            Toast.makeText(CameraCaptureActivity.this,
                                    getString(R.string.photo_saved),
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(CameraCaptureActivity.this,
                                    R.string.camera_save_failed,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveResponse> call, Throwable t) {
                        setUsePhotoEnabled(true);
                        Toast.makeText(CameraCaptureActivity.this,
                                R.string.camera_save_failed,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void setUsePhotoEnabled(boolean enabled) {
        // Guards against being called before onCreate has assigned the button.
        if (usePhotoButton == null) {
            return;
        }

        usePhotoButton.setEnabled(enabled);
        // The button is dimmed to 0.55 alpha while disabled, as a visual cue.
        usePhotoButton.setAlpha(enabled ? 1f : 0.55f);
    }

    @Override
    protected void onDestroy() {
        // Only the review bitmap outlives a method, so it is the only one released here.
        if (reviewBitmap != null && !reviewBitmap.isRecycled()) {
            reviewBitmap.recycle();
            reviewBitmap = null;
        }
        super.onDestroy();
    }
}
