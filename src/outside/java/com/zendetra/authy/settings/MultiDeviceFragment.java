/*
 * Manages multi-device settings: a toggle that turns the feature on or off for the user's account,
 * and a list of devices that opens DeviceDetailsActivity when one is tapped. On resume it asks the
 * account API for the user info, whose reply enables the toggle and sets it to the server's value.
 * It also fills the list from DevicesStorage, which notifies this fragment of later changes until
 * pause. A toggle click sends an enable or disable request matching the new checked state behind a
 * progress dialog; the callbacks close it, show a result dialog and, on failure, flip the toggle
 * back.
 */
package com.zendetra.authy.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.zendetra.authy.R;
import com.zendetra.authy.adapters.DevicesAdapter;
import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.Device;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserInfo;
import com.zendetra.authy.storage.DevicesStorage;
import com.zendetra.authy.storage.JsonSerializerStorage;
import com.zendetra.authy.storage.UserIdStorage;
import com.zendetra.authy.util.DialogHelper;

import java.util.List;

import retrofit.Callback;

public class MultiDeviceFragment extends Fragment implements
    AdapterView.OnItemClickListener, JsonSerializerStorage.OnDataChangedListener, View.OnClickListener
{
  private ListView listViewDevices;
  private ToggleButton btnToggleMultiDevice;
  /**
   * Created once with the fragment and reused on every resume; it touches btnToggleMultiDevice
   * only when a reply arrives, by which time onCreateView has set it.
   */
  private final Callback<UserInfo> userInfoCallback = getUserInfoCallback();
  private AlertDialog dialogLoadingDevicesFailed;
  private AlertDialog dialogDisablingMultiDeviceSuccess;
  private AlertDialog dialogEnablingMultiDeviceSuccess;
  private AlertDialog dialogChangingMultiDeviceFailed;

  private ProgressDialog dialogProgress;

  private DevicesStorage devicesStorage;
  private DevicesAdapter devicesAdapter;
  private DevicesApi devicesApi;
  private AccountApi userApi;

  private UserIdStorage userIdStorage;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_multi_device, container,
        false);

    // The fragment instance survives configuration changes, so fields such as the API objects
    // persist while views and dialogs are rebuilt here.
    setRetainInstance(true);

    Activity context = getActivity();

    dialogProgress = DialogHelper.getSimpleProgressDialog(context);

    dialogLoadingDevicesFailed = DialogHelper.getSimpleDialog(R.string.multi_device_dialog_title_loading_devices_failed,
        R.string.multi_device_dialog_message_loading_devices_failed, context
        );

    dialogChangingMultiDeviceFailed = DialogHelper.getSimpleDialog(R.string.multi_device_dialog_title_settings_failed,
        R.string.multi_device_dialog_message_settings_failed, context);

    dialogEnablingMultiDeviceSuccess = DialogHelper.getSimpleDialog(R.string.multi_device_dialog_title_settings_updated,
        R.string.multi_device_dialog_message_settings_on, context);

    dialogDisablingMultiDeviceSuccess = DialogHelper.getSimpleDialog(R.string.multi_device_dialog_title_settings_updated,
        R.string.multi_device_dialog_message_settings_off, context);

    devicesAdapter = new DevicesAdapter(context, R.id.listViewDevices);

    btnToggleMultiDevice = (ToggleButton) view
        .findViewById(R.id.toggleMultiDevice);

    listViewDevices = (ListView) view.findViewById(R.id.listViewDevices);
    listViewDevices.setAdapter(devicesAdapter);
    listViewDevices.setOnItemClickListener(this);

    // The toggle stays disabled until the user info reply gives the server's current setting.
    btnToggleMultiDevice.setEnabled(false);
    btnToggleMultiDevice.setOnClickListener(this);

    devicesStorage = new DevicesStorage(context);
    devicesStorage.setOnDataChangedListener(this);

    userIdStorage = new UserIdStorage(context);
    userApi = ApiContainer.get().getUsersApi();
    devicesApi = ApiContainer.get().getDevicesApi();

    return view;
  }

  @Override
  public void onResume()
  {
    super.onResume();

    dismissDialogs();

    // The device id from MasterApp is sent as decimal text together with the stored user id.
    int deviceId = getDeviceId();

    userApi.getUserInfo(userIdStorage.getId(), deviceId + "",
        userInfoCallback);

    // The listener is set again because onPause removes it, and the list is filled from storage at
    // once instead of waiting for a change.
    devicesStorage.setOnDataChangedListener(this);
    updateDevices(devicesStorage.load());
  }

  @Override
  public void onPause()
  {
    super.onPause();
    dismissDialogs();
    devicesStorage.removeDataChangedListener();
  }

  private int getDeviceId()
  {
    MasterApp masterApp = MasterApp.getInstance();
    return masterApp.getUniqueId();
  }

  private void dismissDialogs()
  {
    dialogChangingMultiDeviceFailed.dismiss();
    dialogDisablingMultiDeviceSuccess.dismiss();
    dialogEnablingMultiDeviceSuccess.dismiss();
    dialogLoadingDevicesFailed.dismiss();
    dialogProgress.dismiss();
  }

  @Override
  public void onClick(View v)
  {
    if (v.equals(btnToggleMultiDevice))
    {
      String userId = userIdStorage.getId();

      dialogProgress.show();

      // isChecked already reflects this click, so checked means the user asked to enable the
      // feature.
      if (btnToggleMultiDevice.isChecked())
      {
        devicesApi.setEnableMultiDevice(userId, getEnableMultideviceCallback());
      }
      else
      {
        devicesApi.setDisableMultiDevice(userId, getDisableMultideviceCallback());
      }
    }
  }

  @Override
  public void onItemClick(AdapterView<?> adapter, View view, int position,
      long id)
  {
    Device device = devicesAdapter.getItem(position);
    if (getActivity() != null)
    {
      getActivity().startActivity(DeviceDetailsActivity
          .getDefaultIntent(getActivity(), device));
    }
  }

  private Callback<Void> getDisableMultideviceCallback()
  {
    return new DefaultCallback<Void>()
    {
      @Override
      public void onSuccess(Void response)
      {
        onChangeMultiDeviceSuccess(false);
      }

      @Override
      public void onFail(Throwable error)
      {
        onChangeMultiDeviceFailed();
      }
    };
  }

  private Callback<Void> getEnableMultideviceCallback()
  {
    return new DefaultCallback<Void>()
    {
      @Override
      public void onSuccess(Void response)
      {
        onChangeMultiDeviceSuccess(true);
      }

      @Override
      public void onFail(Throwable error)
      {
        onChangeMultiDeviceFailed();
      }
    };
  }

  private void onChangeMultiDeviceFailed()
  {
    dialogProgress.dismiss();
    dialogChangingMultiDeviceFailed.show();
    // toggle flips the button back, undoing the change the user's click made, since the server
    // request failed.
    btnToggleMultiDevice.toggle();
  }

  private void onChangeMultiDeviceSuccess(boolean enable)
  {
    dialogProgress.dismiss();
    // setChecked forces the button to match the request that succeeded, whatever it shows now.
    btnToggleMultiDevice.setChecked(enable);

    if (enable)
    {
      dialogEnablingMultiDeviceSuccess.show();
    }
    else
    {
      dialogDisablingMultiDeviceSuccess.show();
    }
  }

  private Callback<UserInfo> getUserInfoCallback()
  {
    return new DefaultCallback<UserInfo>()
    {
      @Override
      public void onFail(Throwable error)
      {
        // A failed lookup keeps the toggle disabled, so the user cannot change a setting whose
        // current value is unknown.
        btnToggleMultiDevice.setEnabled(false);
      }

      @Override
      public void onSuccess(UserInfo response)
      {
        btnToggleMultiDevice.setEnabled(true);
        btnToggleMultiDevice.setChecked(response.isDevicesEnabled());
      }
    };
  }

  @Override
  public <T> void onDataChanged(T changedData, JsonSerializerStorage<T> storageSource)
  {
    // Only changes from devicesStorage refresh the list; the unchecked cast relies on that storage
    // holding a list of devices.
    if (storageSource.equals(devicesStorage))
    {
      updateDevices((List<Device>) changedData);
    }
  }

  public void updateDevices(List<Device> devices)
  {
    // updateDevices is public, and the adapter only exists after onCreateView, so an earlier call
    // does nothing.
    if (devicesAdapter != null)
    {
      // Clearing first replaces the list contents instead of appending to them.
      devicesAdapter.clear();
      devicesAdapter.addAll(devices);
      devicesAdapter.notifyDataSetChanged();
    }
  }

}
