/*
 * Exposure setter that does nothing, leaving the camera parameters unchanged whatever the light
 * state.
 */
package com.zendetra.hit.scanner.camera.exposure;

import android.hardware.Camera;

public final class DefaultExposureInterface implements ExposureInterface {

  @Override
  public void setExposure(Camera.Parameters parameters, boolean lightOn) {}
}
