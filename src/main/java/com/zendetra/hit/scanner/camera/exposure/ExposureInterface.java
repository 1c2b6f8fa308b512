/*
 * Sets exposure in the camera parameters depending on whether the light is on.
 */
package com.zendetra.hit.scanner.camera.exposure;

import android.hardware.Camera;

public interface ExposureInterface {

  void setExposure(Camera.Parameters parameters, boolean lightOn);
}
