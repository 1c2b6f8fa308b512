package com.zendetra.authy.scan.view

/**
 * 0xC0DE is 49374, distinct from the camera permission request code.
 */
const val SCANNER_REQUEST_CODE = 0xC0DE

const val CAMERA_PERMISSION_REQUEST_CODE = 100
