/*
 * Hosts the device details fragment declared in its layout and passes it the device and the
 * own-device flag from the launching intent. getDefaultIntent stores them under EXTRA_DEVICE and
 * EXTRA_OWN_DEVICE, and onResume reads the same keys back.
 */
package com.zendetra.authy.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseFragmentActivity;
import com.zendetra.authy.extensions.ActivityExtensionsKt;
import com.zendetra.authy.models.data.Device;

/**
 * Tela de Detalhes de um dispositivo
 *
 * Host de DeviceDetailsFragment
 */
public class DeviceDetailsActivity extends BaseFragmentActivity {

	public static final String EXTRA_DEVICE = "extras.names.device";
	public static final String EXTRA_OWN_DEVICE = "extras.names.own_device";
	public static final String RESULT_DEVICE_NAME = "result.device_name";

	private DeviceDetailsFragment fragDeviceDetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_device_details);

		ActivityExtensionsKt.supportEdgeToEdge(
			this,
			getColor(R.color.new_primary),
			false
		);

		// Valid only after setContentView, since the fragment is found by id in the inflated
		// layout.
		fragDeviceDetails = (DeviceDetailsFragment) getSupportFragmentManager()
			.findFragmentById(R.id.fragDeviceDetails);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Read on every resume, so the fragment gets the device again after each return. With no
		// device extra nothing is passed, and a missing flag counts as false.
		Device device = (Device) getIntent().getSerializableExtra(EXTRA_DEVICE);
		boolean isOwnDevice = getIntent().getBooleanExtra(EXTRA_OWN_DEVICE, false);

		if (device != null) {
			fragDeviceDetails.setDevice(
				device,
				isOwnDevice
			);
		}
	}

	public static Intent getDefaultIntent(
		Context context,
		Device device,
		boolean isOwnDevice
	) {
		Intent intent = new Intent(context, DeviceDetailsActivity.class);
		// The device must be Serializable, because onResume reads it back with
		// getSerializableExtra.
		intent.putExtra(EXTRA_DEVICE, device);
		intent.putExtra(EXTRA_OWN_DEVICE, isOwnDevice);

		return intent;
	}

	/**
	 *
	 * @return fragment usada pela Activity
	 */
	public DeviceDetailsFragment getDeviceDetailsFragment() {
		return fragDeviceDetails;
	}
}
