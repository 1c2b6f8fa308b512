/*
 * Builds the long-duration snackbar shown after a device is removed, naming that device in bold.
 */
package com.zendetra.authy.activities.settings

import android.view.View
import com.zendetra.authy.R
import com.zendetra.authy.ui.common.buildBoldAnnotatedString
import com.zendetra.authy.ui.snackbar.DeviceSnackbar
import com.zendetra.authy_ui_components.util.AnnotatedText
import com.google.android.material.snackbar.Snackbar

fun DevicesFragment.createDeviceDeletedSnackbar(
	view: View?,
	deviceName: String,
): Snackbar? {
	// The device name is used twice: it is formatted into the string resource, then marked for
	// bolding.
	return DeviceSnackbar.make(
		view,
		AnnotatedText.Annotated(
			buildBoldAnnotatedString(
				getString(R.string.device_removed_success_toast, deviceName),
				deviceName
			)
		),
		Snackbar.LENGTH_LONG
	)
}
