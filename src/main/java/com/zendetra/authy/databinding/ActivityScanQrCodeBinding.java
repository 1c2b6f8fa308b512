/*
 * Holds the views of the QR code scanning screen: text views, images, buttons, a ConstraintLayout,
 * a ConstraintLayout Group, and a nested binding for an included manual-entry layout. inflate
 * inflates the layout detached, attaches it if asked, and calls bind. bind looks up eleven ids
 * under the root in field order, wraps the included layout through
 * EnterCodeManuallyLayoutBinding.bind, uses the root as container, and throws with the first
 * missing id's name.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class ActivityScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatImageView cameraImage;

  @NonNull
  public final FrameLayout container;

  /**
   * This is a binding object, not a View: the included layout's root is found by id and bound by
   * its own class.
   */
  @NonNull
  public final EnterCodeManuallyLayoutBinding enterCodeManually;

  @NonNull
  public final AppCompatButton enterQrCodeManually;

  @NonNull
  public final AppCompatTextView noQrCodeText;

  @NonNull
  public final ConstraintLayout openCamera;

  @NonNull
  public final AppCompatImageView qrCodeImage;

  /**
   * A ConstraintLayout Group is a helper that sets visibility on the views it references; here it
   * is looked up like any other view.
   */
  @NonNull
  public final Group scanGroup;

  @NonNull
  public final AppCompatTextView scanQrText;

  @NonNull
  public final AppCompatButton useZxingScanner;

  @NonNull
  public final AppCompatTextView zxingText;

  /**
   * Receives the nested binding rather than the raw included view.
   */
  private ActivityScanQrCodeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView cameraImage,
      @NonNull FrameLayout container, @NonNull EnterCodeManuallyLayoutBinding enterCodeManually,
      @NonNull AppCompatButton enterQrCodeManually, @NonNull AppCompatTextView noQrCodeText,
      @NonNull ConstraintLayout openCamera, @NonNull AppCompatImageView qrCodeImage,
      @NonNull Group scanGroup, @NonNull AppCompatTextView scanQrText,
      @NonNull AppCompatButton useZxingScanner, @NonNull AppCompatTextView zxingText) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.cameraImage = cameraImage;
    this.container = container;
    this.enterCodeManually = enterCodeManually;
    this.enterQrCodeManually = enterQrCodeManually;
    this.noQrCodeText = noQrCodeText;
    this.openCamera = openCamera;
    this.qrCodeImage = qrCodeImage;
    this.scanGroup = scanGroup;
    this.scanQrText = scanQrText;
    this.useZxingScanner = useZxingScanner;
    this.zxingText = zxingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root. A parent supplies layout params and,
    // when attachToParent is true, must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks with id already set to the id just looked up, so the error names
    // it. Example: if camera_image is absent, id is R.id.camera_image at the break and no later
    // lookup runs.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.camera_image;
      AppCompatImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      // container is the root view cast to FrameLayout, not a lookup, so a root of another type
      // fails this cast.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.enterCodeManually;
      // Found as a plain View because the include is wrapped in its own binding next.
      View enterCodeManually = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeManually == null) {
        break missingId;
      }
      // The include is bound before enter_qr_code_manually and the rest are looked up. An
      // exception from this call therefore reaches the caller before those lookups run, and
      // without going through the message below.
      EnterCodeManuallyLayoutBinding binding_enterCodeManually = EnterCodeManuallyLayoutBinding.bind(enterCodeManually);

      id = R.id.enter_qr_code_manually;
      AppCompatButton enterQrCodeManually = ViewBindings.findChildViewById(rootView, id);
      if (enterQrCodeManually == null) {
        break missingId;
      }

      id = R.id.no_qr_code_text;
      AppCompatTextView noQrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (noQrCodeText == null) {
        break missingId;
      }

      id = R.id.open_camera;
      ConstraintLayout openCamera = ViewBindings.findChildViewById(rootView, id);
      if (openCamera == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      AppCompatImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.scanGroup;
      Group scanGroup = ViewBindings.findChildViewById(rootView, id);
      if (scanGroup == null) {
        break missingId;
      }

      id = R.id.scan_qr_text;
      AppCompatTextView scanQrText = ViewBindings.findChildViewById(rootView, id);
      if (scanQrText == null) {
        break missingId;
      }

      id = R.id.use_zxing_scanner;
      AppCompatButton useZxingScanner = ViewBindings.findChildViewById(rootView, id);
      if (useZxingScanner == null) {
        break missingId;
      }

      id = R.id.zxing_text;
      AppCompatTextView zxingText = ViewBindings.findChildViewById(rootView, id);
      if (zxingText == null) {
        break missingId;
      }

      // The raw included View is not kept; only its binding is stored.
      return new ActivityScanQrCodeBinding((FrameLayout) rootView, appCompatTextView, cameraImage,
          container, binding_enterCodeManually, enterQrCodeManually, noQrCodeText, openCamera,
          qrCodeImage, scanGroup, scanQrText, useZxingScanner, zxingText);
    }
    // Only a break gets here, and id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
