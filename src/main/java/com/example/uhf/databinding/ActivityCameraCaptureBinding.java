/*
 * View binding for the activity_camera_capture layout with a ConstraintLayout root. It exposes
 * eleven views as final fields: a CameraX PreviewView, a CropOverlayView, capture and close
 * images, title and review image views, and several container layouts. inflate builds the view
 * tree and passes it to bind. bind looks up all eleven views by id and returns a binding only when
 * every one is found; otherwise it throws naming the first missing id in lookup order.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uhf.R;
import com.example.uhf.view.CropOverlayView;

public final class ActivityCameraCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final TextView cameraTitle;

  @NonNull
  public final ImageView capturePhoto;

  @NonNull
  public final ImageView closeCamera;

  /**
   * Typed as the project's own CropOverlayView, so the layout must declare this class at
   * crop_overlay, or the lookup's result fails the implicit cast with ClassCastException.
   */
  @NonNull
  public final CropOverlayView cropOverlay;

  @NonNull
  public final FrameLayout previewContainer;

  /**
   * The retake and use-photo controls are LinearLayout containers, unlike capturePhoto and
   * closeCamera, which are ImageViews.
   */
  @NonNull
  public final LinearLayout retakePhoto;

  @NonNull
  public final LinearLayout reviewContainer;

  @NonNull
  public final ImageView reviewImage;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final LinearLayout usePhoto;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * non-null.
   */
  private ActivityCameraCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView cameraPreview, @NonNull TextView cameraTitle,
      @NonNull ImageView capturePhoto, @NonNull ImageView closeCamera,
      @NonNull CropOverlayView cropOverlay, @NonNull FrameLayout previewContainer,
      @NonNull LinearLayout retakePhoto, @NonNull LinearLayout reviewContainer,
      @NonNull ImageView reviewImage, @NonNull LinearLayout topBar, @NonNull LinearLayout usePhoto) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.cameraTitle = cameraTitle;
    this.capturePhoto = capturePhoto;
    this.closeCamera = closeCamera;
    this.cropOverlay = cropOverlay;
    this.previewContainer = previewContainer;
    this.retakePhoto = retakePhoto;
    this.reviewContainer = reviewContainer;
    this.reviewImage = reviewImage;
    this.topBar = topBar;
    this.usePhoto = usePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving it to the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards so that bind receives the layout root.
    // Passing attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_camera_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found, so a single error path can report any of the eleven.
    missingId: {
      // Lookups run in alphabetical order of id, so when several views are missing the error names
      // the earliest one. For example, camera_preview is reported before use_photo.
      id = R.id.camera_preview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.camera_title;
      TextView cameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraTitle == null) {
        break missingId;
      }

      id = R.id.capture_photo;
      ImageView capturePhoto = ViewBindings.findChildViewById(rootView, id);
      if (capturePhoto == null) {
        break missingId;
      }

      id = R.id.close_camera;
      ImageView closeCamera = ViewBindings.findChildViewById(rootView, id);
      if (closeCamera == null) {
        break missingId;
      }

      id = R.id.crop_overlay;
      CropOverlayView cropOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cropOverlay == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.retake_photo;
      LinearLayout retakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (retakePhoto == null) {
        break missingId;
      }

      id = R.id.review_container;
      LinearLayout reviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewContainer == null) {
        break missingId;
      }

      id = R.id.review_image;
      ImageView reviewImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.use_photo;
      LinearLayout usePhoto = ViewBindings.findChildViewById(rootView, id);
      if (usePhoto == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityCameraCaptureBinding((ConstraintLayout) rootView, cameraPreview,
          cameraTitle, capturePhoto, closeCamera, cropOverlay, previewContainer, retakePhoto,
          reviewContainer, reviewImage, topBar, usePhoto);
    }
    // Converts the failing int id to its resource name. For example, a layout without review_image
    // gives a message ending in id/review_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
