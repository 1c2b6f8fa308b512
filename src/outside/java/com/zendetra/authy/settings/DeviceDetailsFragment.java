/*
 * Displays a device's name, last sync time, location and type, and lets the user remove the
 * device. refreshUi fills the views and remembers the device. The remove button opens a yes/no
 * confirmation. A yes shows a progress dialog and calls the devices API with the stored user id
 * and the device id. On success the hosting activity finishes; on failure the progress dialog
 * closes and a network error dialog shows the error. Every dialog is built in onCreateView and
 * dismissed on pause.
 */
package com.zendetra.authy.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendetra.authy.R;
import com.zendetra.authy.UI.dialogs.NetworkErrorDialog;
import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.Device;
import com.zendetra.authy.storage.UserIdStorage;
import com.zendetra.authy.util.DialogHelper;

import java.text.SimpleDateFormat;

import retrofit.Callback;

public class DeviceDetailsFragment extends Fragment implements View.OnClickListener
{
  public static final String EXTRA_DEVICE = "extras.name.device";

  private TextView txtDeviceName;
  private TextView txtLatestAccess;
  private TextView txtDeviceLocation;
  private TextView txtDeviceType;
  private ImageView imgDeviceImage;
  private Button btnRemoveDevice;

  /**
   * Its positive handler reads device, so refreshUi or setDevice must have set a device before the
   * user can confirm removal.
   */
  private AlertDialog dialogConfirmRemoveDevice;
  private ProgressDialog dialogProgress;
  private NetworkErrorDialog dialogServerError;

  private DevicesApi devicesApi;
  private UserIdStorage userIdStorage;

  private Device device;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    devicesApi = ApiContainer.get().getDevicesApi();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {

    View view = inflater.inflate(R.layout.fragment_device_details, container,
        false);

    txtDeviceName = (TextView) view.findViewById(R.id.textDeviceName);
    txtLatestAccess = (TextView) view.findViewById(R.id.textLatestAccess);
    txtDeviceLocation = (TextView) view.findViewById(R.id.textDeviceLocation);
    txtDeviceType = (TextView) view.findViewById(R.id.textDeviceType);
    imgDeviceImage = (ImageView) view.findViewById(R.id.imgDeviceType);
    btnRemoveDevice = (Button) view.findViewById(R.id.btnRemoveDevice);

    Activity context = getActivity();

    dialogProgress = DialogHelper.getSimpleProgressDialog(context);
    dialogServerError = new NetworkErrorDialog(getActivity());

    dialogConfirmRemoveDevice = DialogHelper.getSimpleDialog(
        R.string.dialogs_title_warning, R.string.remove_device_dialog_warning,
        context);

    dialogConfirmRemoveDevice.setButton(AlertDialog.BUTTON_POSITIVE,
        context.getString(R.string.general_yes_lc),
        new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            dialog.dismiss();
            dialogProgress.show();
            // userIdStorage is assigned later in onCreateView, but this handler only runs on a
            // click, after onCreateView has returned.
            final String userId = userIdStorage.getId();
            final int deviceId = device.getId();
            // The API takes the device id as text, so the int is appended to an empty string, e.g.
            // 42 becomes "42".
            devicesApi.deleteDevice(userId, deviceId + "",
                getDeleteDeviceCallback());
          };
        });

    dialogConfirmRemoveDevice.setButton(AlertDialog.BUTTON_NEGATIVE,
        context.getString(R.string.general_no_lc),
        new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            dialog.dismiss();
          }
        });

    btnRemoveDevice.setOnClickListener(this);
    userIdStorage = new UserIdStorage(getActivity());

    return view;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Repaints from a device kept by an earlier refreshUi or setDevice, which covers views rebuilt
    // by onCreateView after the device was set.
    if (device != null)
    {
      refreshUi(device);
    }
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // Closes every dialog tied to the activity window so none stays showing while the fragment is
    // paused.
    dismissDialogs();
  }

  private void dismissDialogs()
  {
    dialogProgress.dismiss();
    dialogServerError.dismiss();
    dialogConfirmRemoveDevice.dismiss();
  }

  /**
   * Only stores the device; the views change at the next onResume or refreshUi call.
   */
  public void setDevice(Device device)
  {
    this.device = device;
  }

  @SuppressLint("SimpleDateFormat")
  public void refreshUi(Device device)
  {
    this.device = device;

    // A device still on its first load gets placeholder text and its default icon instead of the
    // sync date, location and type.
    if (!device.isFirstLoad())
    {
      // The quoted 'at' is literal text, giving month/day/year, the word at, then a 24-hour time,
      // in the default locale and time zone.
      SimpleDateFormat sdp = new SimpleDateFormat("MM/dd/yyyy 'at' HH:mm");
      String date = sdp.format(device.getLastSyncDate());

      Device.DeviceType type = device.getDeviceType();
      int deviceDrawable = type.getDrawable();

      txtDeviceName.setText(device.getName());
      txtLatestAccess.setText(date);
      // Joins city and country with a comma and a space, e.g. Paris and France give "Paris,
      // France".
      txtDeviceLocation.setText(device.getCity() + ", " + device.getCountry());
      txtDeviceType.setText(type.getName());
      imgDeviceImage.setImageResource(deviceDrawable);
    }
    else
    {
      txtDeviceName.setText(device.getName());
      txtLatestAccess.setText("never");
      txtDeviceLocation.setText("unknown");
      txtDeviceType.setText("unknown");
      imgDeviceImage.setImageResource(device.getDefaultIconResource());
    }
  }

  @Override
  public void onClick(View v)
  {
    // Only the remove button is registered with this listener, and the id check keeps any other
    // view from opening the confirmation.
    if (v.getId() == R.id.btnRemoveDevice)
    {
      dialogConfirmRemoveDevice.show();
    }
  }

  private Callback<Void> getDeleteDeviceCallback()
  {
    return new DefaultCallback<Void>()
    {
      @Override
      public void onSuccess(Void response)
      {
        dialogProgress.dismiss();
        // The reply can arrive after the fragment has detached, when getActivity returns null, so
        // finish is called only while an activity is attached.
        if (getActivity() != null)
        {
          getActivity().finish();
        }
      }

      @Override
      public void onFail(Throwable error)
      {
        dialogProgress.dismiss();
        dialogServerError.show(error);
      }
    };
  }

  public TextView getTxtDeviceName()
  {
    return txtDeviceName;
  }

  public TextView getTxtLatestAccess()
  {
    return txtLatestAccess;
  }

  public TextView getTxtDeviceLocation()
  {
    return txtDeviceLocation;
  }

  public TextView getTxtDeviceType()
  {
    return txtDeviceType;
  }

  public Button getBtnRemoveDevice()
  {
    return btnRemoveDevice;
  }

}
