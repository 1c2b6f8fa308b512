package com.zendetra.hit.scanner.camera;

/**
 * Enumerates settings of the preference controlling the front light.
 */
public enum FrontLightMode {
  ON, AUTO, OFF;

}
