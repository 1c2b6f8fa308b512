/*
 * Shows one device's details: getDefaultIntent stores a serializable Device under EXTRA_DEVICE,
 * and each resume reads it back and hands it to the details fragment from the layout, which fills
 * in the screen.
 */
package com.zendetra.authy.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zendetra.authy.BaseFragmentActivity;
import com.zendetra.authy.R;
import com.zendetra.authy.models.Device;

public class DeviceDetailsActivity extends BaseFragmentActivity
{
  public static final String EXTRA_DEVICE = "extras.names.device";

  private DeviceDetailsFragment fragDeviceDetails;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_device_details);

    // The fragment is declared in the layout, so it exists once setContentView has run, and
    // onResume relies on this reference being set.
    fragDeviceDetails = (DeviceDetailsFragment) getSupportFragmentManager()
        .findFragmentById(R.id.fragDeviceDetails);

  }

  @Override
  protected void onResume()
  {
    super.onResume();

    Device device = (Device) getIntent().getSerializableExtra(EXTRA_DEVICE);

    // An intent without the extra leaves the fragment as it was.
    if (device != null)
    {
      fragDeviceDetails.refreshUi(device);
    }
  }

  public static Intent getDefaultIntent(Context ctx, Device device)
  {
    Intent intent = new Intent(ctx, DeviceDetailsActivity.class);
    intent.putExtra(EXTRA_DEVICE, device);
    return intent;
  }

  public DeviceDetailsFragment getDeviceDetailsFragment()
  {
    return fragDeviceDetails;
  }

}
