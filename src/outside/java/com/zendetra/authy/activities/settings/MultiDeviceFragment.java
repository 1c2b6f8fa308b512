/*
 * Shows the user's multi-device setting as a toggle, above a list of the user's other devices
 * where a tap opens a detail screen. On each resume it asks the account API for the server-side
 * setting, enables the toggle only when that answer arrives, and refills the list from
 * DevicesCollection. Bus events refill the list again while the fragment is resumed. Flipping the
 * toggle sends an enable or disable request behind a progress dialog, and the result either
 * confirms the new state or reverts the toggle. The dialogs are built in onCreateView and
 * dismissed on every resume and pause.
 */
package com.zendetra.authy.activities.settings;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.adapters.DevicesAdapter;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.api.apis.AccountApi;
import com.zendetra.authy.models.api.apis.DevicesApi;
import com.zendetra.authy.models.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.data.Device;
import com.zendetra.authy.models.data.UserInfo;
import com.zendetra.authy.util.DialogHelper;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;

public class MultiDeviceFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    @InjectView(R.id.toggleMultiDevice) ToggleButton btnToggleMultiDevice;
    @InjectView(R.id.listViewDevices) ListView listViewDevices;
    @Inject DevicesCollection devicesCollection;
    @Inject Bus bus;
    @Inject UserIdProvider userIdStorage;
    @Inject Lazy<DeviceIdProvider> deviceIdProvider;
    @Inject AccountApi userApi;
    @Inject DevicesApi devicesApi;
    private DevicesAdapter devicesAdapter;
    private ProgressDialog dialogProgress;
    private AlertDialog dialogLoadingDevicesFailed;
    private AlertDialog dialogChangingMultiDeviceFailed;
    private AlertDialog dialogEnablingMultiDeviceSuccess;
    private AlertDialog dialogDisablingMultiDeviceSuccess;
    /**
     * Created while the fragment object is constructed, before any view exists. The callback reads
     * btnToggleMultiDevice only when it fires, after onCreateView has bound it.
     */
    private final Callback<UserInfo> userInfoCallback = getUserInfoCallback();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_device, container, false);
        // The instance survives activity recreation, but onCreateView still runs again, so the
        // dialogs and the adapter are rebuilt against the new activity.
        setRetainInstance(true);

        // Injection and view binding must both finish before anything below touches the dialogs'
        // context, the list or the toggle.
        Authy.inject(getActivity(), this);
        ButterKnife.inject(this, view);

        Activity context = getActivity();
        dialogProgress = DialogHelper.getSimpleProgressDialog(context);
        dialogLoadingDevicesFailed = DialogHelper.getSimpleDialog(
                R.string.multi_device_dialog_title_loading_devices_failed,
                R.string.multi_device_dialog_message_loading_devices_failed,
                context
        );
        dialogChangingMultiDeviceFailed = DialogHelper.getSimpleDialog(
                R.string.multi_device_dialog_title_settings_failed,
                R.string.multi_device_dialog_message_settings_failed,
                context
        );
        dialogEnablingMultiDeviceSuccess= DialogHelper.getSimpleDialog(
                R.string.multi_device_dialog_title_settings_updated,
                R.string.multi_device_dialog_message_settings_on,
                context
        );
        dialogDisablingMultiDeviceSuccess = DialogHelper.getSimpleDialog(
                R.string.multi_device_dialog_title_settings_updated,
                R.string.multi_device_dialog_message_settings_off,
                context
        );

        devicesAdapter = new DevicesAdapter(context, R.id.listViewDevices);
        listViewDevices.setAdapter(devicesAdapter);
        listViewDevices.setOnItemClickListener(this);
        // Stays disabled until userInfoCallback reports the server's setting, so the user cannot
        // flip a state the screen has not loaded yet.
        btnToggleMultiDevice.setEnabled(false);
        btnToggleMultiDevice.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so onDevicesModified runs only while the
        // fragment is resumed.
        bus.register(this);

        // Clears any dialog still open from before the pause. It depends on onCreateView having
        // created all five.
        dismissDialogs();

        final String deviceId = deviceIdProvider.get().getDeviceId();
        userApi.getUserInfo(userIdStorage.getId(), deviceId, userInfoCallback);

        // Fills the list from the local collection at once, without waiting for the user-info
        // request.
        updateDevices(devicesCollection.toList());
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);

        dismissDialogs();
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe
    public void onDevicesModified(DevicesCollection.DevicesChangedEvent event) {
        updateDevices(devicesCollection.toList());
    }

    private void dismissDialogs() {
        dialogChangingMultiDeviceFailed.dismiss();
        dialogDisablingMultiDeviceSuccess.dismiss();
        dialogEnablingMultiDeviceSuccess.dismiss();
        dialogLoadingDevicesFailed.dismiss();
        dialogProgress.dismiss();
    }

    @Override
    public void onClick(View v) {
        // ToggleButton has already flipped its checked state when the click reaches this listener,
        // so isChecked() is the state being asked for.
        if (v.equals(btnToggleMultiDevice)) {
            final String userId = userIdStorage.getId();
            dialogProgress.show();

            if (btnToggleMultiDevice.isChecked()) {
                devicesApi.setEnableMultiDevice(userId, getEnableMultideviceCallback());
            } else {
                devicesApi.setDisableMultiDevice(userId, getDisableMultideviceCallback());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        Device device = devicesAdapter.getItem(position);

        // getActivity() returns null once the fragment is detached, and the tap is then ignored.
        if(getActivity() != null) {
            getActivity().startActivity(DeviceDetailsActivity.getDefaultIntent(getActivity(), device));
        }
    }

    /**
     * A new callback is built for every click. Success passes false to the shared success handler,
     * and any failure goes to the handler that reverts the toggle.
     */
    private Callback<Void> getDisableMultideviceCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                onChangeMultiDeviceSuccess(false);
            }

            @Override
            public void onFail(Throwable error) {
                onChangeMultiDeviceFailed();
            }
        };
    }

    private Callback<Void> getEnableMultideviceCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                onChangeMultiDeviceSuccess(true);
            }

            @Override
            public void onFail(Throwable error) {
                onChangeMultiDeviceFailed();
            }
        };
    }

    /**
     * toggle() undoes the flip the click already made. A failed enable leaves the button unchecked
     * again, and a failed disable leaves it checked.
     */
    private void onChangeMultiDeviceFailed() {
        dialogProgress.dismiss();
        dialogChangingMultiDeviceFailed.show();
        //Set button to previous state since the call failed to update the setting
        btnToggleMultiDevice.toggle();
    }

    private void onChangeMultiDeviceSuccess(boolean enable) {
        dialogProgress.dismiss();
        // setChecked, not toggle, so the button matches the confirmed state whatever it shows at
        // the moment.
        btnToggleMultiDevice.setChecked(enable);
        if (enable) {
            dialogEnablingMultiDeviceSuccess.show();
        } else {
            dialogDisablingMultiDeviceSuccess.show();
        }
    }

    /**
     * One instance serves every onResume request through userInfoCallback.
     */
    private Callback<UserInfo> getUserInfoCallback() {
        return new DefaultCallback<UserInfo>() {
            @Override
            public void onFail(Throwable error) {
                // disable the toggle button since we can't reliable get the state of the server, and we don't want to end
                // up with out of sync data.
                btnToggleMultiDevice.setEnabled(false);
            }

            @Override
            public void onSuccess(UserInfo response) {
                // enable the toggle so the user can change the state of multi device support
                btnToggleMultiDevice.setEnabled(true);
                // update with the server info
                btnToggleMultiDevice.setChecked(response.isDevicesEnabled());
            }
        };
    }

    /**
     * Public and null-guarded, so a call made before onCreateView has built the adapter does
     * nothing. clear() followed by addAll() replaces every row, and the adapter's addAll drops
     * this device, so three devices that include the current one show as two rows.
     */
    public void updateDevices(List<Device> devices) {
        if (devicesAdapter != null) {
            devicesAdapter.clear();
            devicesAdapter.addAll(devices);
            devicesAdapter.notifyDataSetChanged();
        }
    }
}
