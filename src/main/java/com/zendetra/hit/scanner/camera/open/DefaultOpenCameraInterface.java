/*
 * Opens the first back-facing camera with Camera.open, which returns null when there is none.
 */
package com.zendetra.hit.scanner.camera.open;

import android.hardware.Camera;

final class DefaultOpenCameraInterface implements OpenCameraInterface {
  @Override
  public Camera open() {
    return Camera.open();
  }
}
