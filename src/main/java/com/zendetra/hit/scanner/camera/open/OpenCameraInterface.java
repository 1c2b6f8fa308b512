/*
 * Single method that returns an opened Camera, so the way a camera is obtained can vary.
 */
package com.zendetra.hit.scanner.camera.open;

import android.hardware.Camera;

public interface OpenCameraInterface {

  Camera open();

}
