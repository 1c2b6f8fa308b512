/*
 * Shows the multi-device settings screen: this phone's own device row, a list of the account's
 * other devices, and two switches, one for multi-device and one for approving new devices from an
 * existing device. onCreateView builds every dialog once and leaves both switches disabled.
 * onResume registers on the bus, loads the device list and requests user info. The user-info
 * callback sets the switches from the server and only then attaches their change listeners, which
 * send the enable or disable requests. Rename and delete go through devicesCollection, and their
 * results come back as bus events, which arrive only between onResume and onPause.
 */
package com.zendetra.authy.activities.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.events.EventFactory;
import com.zendetra.analytics.events.MultiDeviceEvent;
import com.zendetra.analytics.events.models.EventType;
import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.databinding.DialogApproveNewDeviceViaPushBinding;
import com.zendetra.authy.databinding.DialogConfirmNewDeviceViaPushBinding;
import com.zendetra.authy.extensions.TextViewExtensionsKt;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.DeviceInfo;
import com.zendetra.authy.models.data.Device;
import com.zendetra.authy.models.data.UserInfo;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.adapters.DevicesAdapter;
import com.zendetra.authy.ui.dialogs.EditTextDialog;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.ui.progress.ProgressHandlerFactory;
import com.zendetra.authy.ui.snackbar.TwilioSnackbar;
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption;
import com.zendetra.authy.util.DeviceHelper;
import com.zendetra.authy.util.DialogHelper;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import retrofit2.Callback;

/**
 * Handles taps on rows of the other-devices list through onItemClick; the own-device row has its
 * own click handler.
 */
public class DevicesFragment extends Fragment implements AdapterView.OnItemClickListener {

    @Inject
    AccountApi userApi;

    @Inject
    DevicesApi devicesApi;

    @Inject
    Bus bus;

    @Inject
    UserIdProvider userIdStorage;

    @Inject
    AnalyticsController analyticsController;

    /**
     * Lazy, so the device id provider is only built at its first get(), which happens after
     * injection in onCreateView.
     */
    @Inject
    Lazy<DeviceIdProvider> deviceIdProvider;

    /**
     * Shared model that supplies the current and other devices and performs rename and delete,
     * reporting back through bus events.
     */
    @Inject
    DevicesCollection devicesCollection;
    @Inject
    ActivityLauncher launcher;

    @BindView(R.id.toggleMultiDevice)
    SwitchCompat btnToggleMultiDevice;

    /**
     * Push-only switch; it is shown only while multi-device is on, and its state is applied from
     * the server only in that case.
     */
    @BindView(R.id.toggleUseExistingForApprove)
    SwitchCompat btnUseExistingForApprove;

    @BindView(R.id.backup_useExisting_text)
    TextView txtUseExistingForApprove;

    /**
     * Own-device row; it is registered for a context menu, and its menu is told apart from list
     * rows because it has no AdapterContextMenuInfo.
     */
    @BindView(R.id.rowMultiDevices)
    View rowCurrentDevice;

    @BindView(R.id.textDeviceName)
    TextView txtDeviceName;

    @BindView(R.id.imgDeviceType)
    ImageView imgDeviceType;

    @BindView(R.id.viewCurrentDevice)
    View viewCurrentDevice;

    @BindView(R.id.txtYourDevices)
    View txtYourDevices;

    @BindView(R.id.listViewDevices)
    ListView listViewDevices;

    /**
     * Each dialog is created once in onCreateView and reused, so listeners set on them later
     * replace earlier ones.
     */
    private NetworkErrorDialog dialogNetworkError;
    private AlertDialog dialogConfirmDeletion;
    protected AlertDialog dialogConfirmPushOnly;
    private AlertDialog dialogChangingMultiDeviceFailed;
    private AlertDialog dialogLoadingDevicesFailed;
    private EditTextDialog dialogRenameDevice;
    protected AlertDialog dialogInfoMultiDevice;
    protected AlertDialog dialogApproveNewDeviceViaPush;

    private DeviceInfo deviceInfo;
    private ProgressHandler progressHandler;
    private DevicesAdapter devicesAdapter;
    /**
     * Device picked in onCreateContextMenu, kept until onContextItemSelected acts on it.
     */
    private Device selectedDevice;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created. Only list rows use this launcher, so the OK result carries the name of
     * a device removed from the details screen.
     */
    ActivityResultLauncher<Intent> deviceDetailLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    showDeviceDeletedConfirmationMessage(data.getStringExtra("result.device_name"));
                }
            }
    );

    /**
     * Used by the push-only confirmation's cross and Cancel. The switch was already checked by the
     * user, so it is flipped back with its listener detached, which sends no disable request. It
     * also hides the progress shown by toggleMultiDevicePushOnly.
     */
    View.OnClickListener onClickListenerPushOnlyCancelDialog = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            disableListenerToRestore(btnUseExistingForApprove, onPushOnlyCheckedChangeListener);
            progressHandler.hide();
            dialogConfirmPushOnly.dismiss();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_multi_device, container, false);
        // Keeps this fragment instance, with its dialogs and adapter, across configuration
        // changes.
        setRetainInstance(true);
        progressHandler = ProgressHandlerFactory.getDefault(getActivity());
        Authy.getDiComponent(getActivity()).inject(this);
        // Binds the views, which every step below needs.
        ButterKnife.bind(this, view);
        final FragmentActivity activity = getActivity();
        final String deviceId = deviceIdProvider.get().getDeviceId();
        DialogApproveNewDeviceViaPushBinding dialogApproveNewDeviceViaPushBinding = DialogApproveNewDeviceViaPushBinding.inflate(LayoutInflater.from(getContext()));
        dialogApproveNewDeviceViaPush = new AlertDialog.Builder(getContext()).create();
        dialogApproveNewDeviceViaPush.setView(dialogApproveNewDeviceViaPushBinding.getRoot());
        dialogApproveNewDeviceViaPush.setCancelable(false);
        dialogApproveNewDeviceViaPush.setCanceledOnTouchOutside(true);
        dialogApproveNewDeviceViaPush.getWindow().setBackgroundDrawableResource(R.drawable.transparent_curved_background);
        // Close and the cross both just dismiss; this dialog only explains the feature.
        dialogApproveNewDeviceViaPushBinding.txtClose.setOnClickListener(v -> dialogApproveNewDeviceViaPush.dismiss());
        dialogApproveNewDeviceViaPushBinding.txtWarningMessage.setMovementMethod(LinkMovementMethod.getInstance());
        dialogApproveNewDeviceViaPushBinding.cross.setOnClickListener(v -> dialogApproveNewDeviceViaPush.dismiss());
        DialogConfirmNewDeviceViaPushBinding dialogConfirmNewDeviceViaPushBinding = DialogConfirmNewDeviceViaPushBinding.inflate(LayoutInflater.from(getContext()));
        dialogConfirmPushOnly = new AlertDialog.Builder(getContext()).create();
        dialogConfirmPushOnly.setView(dialogConfirmNewDeviceViaPushBinding.getRoot());
        // Not cancelable, so the only ways out are Cancel, the cross and Confirm. Each either
        // restores the switch or sends the request.
        dialogConfirmPushOnly.setCancelable(false);
        dialogConfirmPushOnly.getWindow().setBackgroundDrawableResource(R.drawable.transparent_curved_background);
        dialogConfirmNewDeviceViaPushBinding.cross.setOnClickListener(onClickListenerPushOnlyCancelDialog);
        dialogConfirmNewDeviceViaPushBinding.btnCancel.setOnClickListener(onClickListenerPushOnlyCancelDialog);
        dialogConfirmNewDeviceViaPushBinding.txtWarningMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // Confirm leaves the progress indicator showing; the enable callback hides it on success
        // or on failure.
        dialogConfirmNewDeviceViaPushBinding.btnConfirm.setOnClickListener(v -> {
            this.devicesApi.setEnableMultiDevicePushOnly(deviceId).enqueue(getEnableMultiDevicePushOnlyCallback());
            dialogConfirmPushOnly.dismiss();
        });
        dialogNetworkError = new NetworkErrorDialog(activity);
        dialogLoadingDevicesFailed = DialogHelper.getSimpleDialog(R.string.multi_device_dialog_title_loading_devices_failed, R.string.multi_device_dialog_message_loading_devices_failed,
                activity);
        dialogChangingMultiDeviceFailed = DialogHelper.getSimpleDialog(R.string.multi_device_dialog_title_settings_failed, R.string.multi_device_dialog_message_settings_failed,
                activity);

        dialogInfoMultiDevice = DialogHelper.getSimpleDialog(R.string.dialogs_approve_new_device_with_existing_device_tittle, R.string.dialogs_approve_new_device_with_existing_device_description,
                activity);

        dialogConfirmDeletion = DialogHelper.getSimpleDialog(R.string.dialogs_title_warning,
                R.string.remove_device_dialog_warning, activity);
        // The negative button has an empty listener, so it only closes the dialog. The positive
        // button is set in showDeleteDeviceDialog each time, so it can capture the chosen device.
        dialogConfirmDeletion.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.general_no_lc),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        dialogRenameDevice = new EditTextDialog(getActivity(), R.string.rename);
        dialogRenameDevice.setTitle(R.string.rename_device_dialog_message);
        dialogRenameDevice.setValidator(new EditTextDialog.SizeValidator(2));

        devicesAdapter = new DevicesAdapter(activity);
        listViewDevices.setAdapter(devicesAdapter);
        listViewDevices.setOnItemClickListener(this);

        // Both the list and the own-device row get context menus, and onCreateContextMenu tells
        // them apart.
        registerForContextMenu(listViewDevices);
        registerForContextMenu(rowCurrentDevice);

        // Both switches stay disabled, and the push-only controls hidden, until the user-info
        // callback succeeds.
        btnToggleMultiDevice.setEnabled(false);
        btnUseExistingForApprove.setEnabled(false);
        txtUseExistingForApprove.setVisibility(View.GONE);
        btnUseExistingForApprove.setVisibility(View.GONE);

        txtUseExistingForApprove.setText(R.string.use_existing_for_approve);
        // Makes the info icon on the label open the approval explanation dialog. The Kotlin
        // extension expects a lambda returning Unit.
        TextViewExtensionsKt.imageClickable(
                txtUseExistingForApprove,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_info, null),
                () -> {
                    dialogApproveNewDeviceViaPush.show();
                    return Unit.INSTANCE;
                }
        );
        deviceInfo = DeviceHelper.getAnalyticsDeviceInfo(activity);
        return view;
    }

    /**
     * Opens the current device's details with the flag set to true, whereas list rows pass false.
     * It uses launcher.start rather than deviceDetailLauncher, so no deletion result comes back
     * for the own device.
     */
    @OnClick(R.id.viewCurrentDevice)
    public void onClickOwnDevice() {
        Device device = devicesCollection.getCurrent();
        Intent intent = DeviceDetailsActivity.getDefaultIntent(getActivity(), device, true);
        launcher.start(getActivity(), intent);
    }

    /**
     * List rows offer rename and remove and show the device name as the title. The own-device row
     * offers only rename under a fixed title.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (menuInfo instanceof AdapterView.AdapterContextMenuInfo) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            selectedDevice = devicesAdapter.getItem(info.position);
            menu.add(Menu.NONE, R.id.rename, Menu.NONE, R.string.rename);
            menu.add(Menu.NONE, R.id.remove, Menu.NONE, R.string.remove);
            menu.setHeaderTitle(selectedDevice.getName());
        } else {
            selectedDevice = devicesCollection.getCurrent();
            menu.add(Menu.NONE, R.id.rename, Menu.NONE, R.string.rename);
            menu.setHeaderTitle(R.string.multi_device_label_current);
        }
    }

    /**
     * Acts on the device stored by onCreateContextMenu, then returns the superclass result.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.remove) {
            showDeleteDeviceDialog(selectedDevice);
        } else if (item.getItemId() == R.id.rename) {
            showRenameDeviceDialog(selectedDevice);
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Registers on the bus first so rename and delete results reach this screen while it is
     * visible. It closes dialogs left over from before, refreshes the switches from the server,
     * and fills the list at once from the cached collection.
     */
    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
        dismissDialogs();
        String deviceId = deviceIdProvider.get().getDeviceId();
        userApi.getUserInfo(userIdStorage.getId(), deviceId)
                .enqueue(userInfoCallback);
        updateDevices(devicesCollection.getCurrent(), devicesCollection.getOther());
    }

    /**
     * After unregistering, bus events are not received while paused; the updateDevices call in
     * onResume covers any list changes missed in between.
     */
    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
        dismissDialogs();
    }

    /**
     * Ends the progress shown by the rename dialog's listener. The list itself is refreshed by
     * onDevicesModified.
     */
    @Subscribe
    public void onDeviceRenamed(DevicesCollection.DeviceRenameSuccessful devicesChanged) {
        progressHandler.hide();
        sendAnalyticsEvent(EventType.MULTI_DEVICE_CHANGE_DEVICE_NAME);
    }

    /**
     * Ends the delete progress, confirms the removal to the user, and records the deleted device's
     * id and name in analytics.
     */
    @Subscribe
    public void onDeviceDeleted(DevicesCollection.DeviceDeleteSuccessful successful) {
        progressHandler.hide();
        showDeviceDeletedConfirmationMessage(successful.getDeletedDevice().getName());
        // The cast relies on EventFactory returning a MultiDeviceEvent for this event type.
        MultiDeviceEvent event = (MultiDeviceEvent) EventFactory.createEvent(EventType.MULTI_DEVICE_DELETE_DEVICE);
        event.setDeletedDeviceId(Integer.toString(successful.getDeletedDevice().getId()));
        event.setDeletedDeviceName(successful.getDeletedDevice().getName());
        analyticsController.sendMultiDeviceEvent(event);
    }

    /**
     * Both failure events show the network error with the event's data and hide the progress.
     */
    @Subscribe
    public void onDeviceRenameFailed(DevicesCollection.DeviceRenameFailed renameFailed) {
        dialogNetworkError.show(renameFailed.getData());
        progressHandler.hide();
    }

    @Subscribe
    public void onDeviceDeleteFailed(DevicesCollection.DeviceDeleteFailed deleteFailed) {
        dialogNetworkError.show(deleteFailed.getData());
        progressHandler.hide();
    }

    /**
     * Redraws the list from devicesCollection on any change it reports.
     */
    @Subscribe
    public void onDevicesModified(DevicesCollection.DevicesChangedEvent devicesChanged) {
        updateDevices(devicesCollection.getCurrent(), devicesCollection.getOther());
    }

    /**
     * Closes only these three dialogs; the rename, deletion and confirmation dialogs are left as
     * they are.
     */
    private void dismissDialogs() {
        dialogChangingMultiDeviceFailed.dismiss();
        dialogLoadingDevicesFailed.dismiss();
        dialogApproveNewDeviceViaPush.dismiss();
    }

    /**
     * Runs from the switch listener after the switch has already changed, so isChecked is the
     * state being requested. The progress shown here is hidden by the callbacks.
     */
    public void toggleMultidevice(SwitchCompat btnToggleMultiDevice) {
        final String userId = userIdStorage.getId();
        progressHandler.show();
        if (btnToggleMultiDevice.isChecked()) {
            devicesApi.setEnableMultiDevice(userId).enqueue(getEnableMultideviceCallback());
        } else {
            devicesApi.setDisableMultiDevice(userId).enqueue(getDisableMultideviceCallback());
        }
    }

    /**
     * Enabling first asks for confirmation, while disabling is sent at once. The progress shown
     * here is hidden by the cancel listener, the confirm callback or the disable callback.
     */
    public void toggleMultiDevicePushOnly(SwitchCompat btnPushOnlyMultideice) {
        final String deviceId = deviceIdProvider.get().getDeviceId();
        progressHandler.show();
        if (btnPushOnlyMultideice.isChecked()) {
            dialogConfirmPushOnly.show();
        } else {
            this.devicesApi.setDisableMultiDevicePushOnly(deviceId).enqueue(getDisableMultiDevicePushOnlyCallback());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Device device = devicesAdapter.getItem(position);
        // Skips the launch if the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            deviceDetailLauncher.launch(DeviceDetailsActivity.getDefaultIntent(getActivity(), device, false));
        }
    }

    /**
     * On success this also hides the push-only controls. If push-only was checked, unchecking it
     * fires its listener once attached: toggleMultiDevicePushOnly then sees it unchecked and sends
     * a disable push-only request.
     */
    private Callback<Void> getDisableMultideviceCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                onChangeMultiDeviceSuccess(false);
                sendAnalyticsEvent(EventType.MULTI_DEVICE_DISABLE);
                txtUseExistingForApprove.setVisibility(View.GONE);
                btnUseExistingForApprove.setVisibility(View.GONE);
                if (btnUseExistingForApprove.isChecked()) {
                    btnUseExistingForApprove.setChecked(false);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                onChangeMultiDeviceFailed();
            }
        };
    }

    /**
     * Only shows the push-only controls; their checked state is left as it was.
     */
    private Callback<Void> getEnableMultideviceCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                onChangeMultiDeviceSuccess(true);
                sendAnalyticsEvent(EventType.MULTI_DEVICE_ENABLE);
                txtUseExistingForApprove.setVisibility(View.VISIBLE);
                btnUseExistingForApprove.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(Throwable throwable) {
                onChangeMultiDeviceFailed();
            }
        };
    }

    private Callback<Void> getDisableMultiDevicePushOnlyCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                sendAnalyticsEvent(EventType.MULTI_DEVICE_PUSH_ONLY_DISABLE);
                onChangeMultiDevicePushOnlySuccess(false);
            }

            @Override
            public void onFail(Throwable throwable) {
                onChangeMultiDevicePushOnlyFailed();
            }
        };
    }

    private Callback<Void> getEnableMultiDevicePushOnlyCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                sendAnalyticsEvent(EventType.MULTI_DEVICE_PUSH_ONLY_ENABLE);
                onChangeMultiDevicePushOnlySuccess(true);
            }

            @Override
            public void onFail(Throwable throwable) {
                onChangeMultiDevicePushOnlyFailed();
            }
        };
    }

    /**
     * Does nothing once the activity is gone or finishing. Otherwise it flips the switch back to
     * its state before the request.
     */
    private void onChangeMultiDeviceFailed() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        disableListenerToRestore(btnToggleMultiDevice, onMultiDeviceCheckedChangeListener);
        progressHandler.hide();
        dialogChangingMultiDeviceFailed.show();
    }

    /**
     * Fires on every real state change while attached, including setChecked calls. setChecked with
     * the current value causes no change, so onChangeMultiDeviceSuccess does not resend.
     */
    CompoundButton.OnCheckedChangeListener onMultiDeviceCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            toggleMultidevice(btnToggleMultiDevice);
        }
    };

    CompoundButton.OnCheckedChangeListener onPushOnlyCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            toggleMultiDevicePushOnly(btnUseExistingForApprove);
        }
    };


    /**
     * Sets the switch to the confirmed state and shows an on or off message.
     */
    private void onChangeMultiDeviceSuccess(boolean isEnable) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        progressHandler.hide();
        btnToggleMultiDevice.setChecked(isEnable);
        if (isEnable) {
            TwilioSnackbar.Companion.make(getActivity().getWindow().getDecorView().getRootView(), getText(R.string.multi_device_toast_message_settings_on), Snackbar.LENGTH_LONG, TwilioSnackbarOption.INFORMATION).show();
        } else {
            TwilioSnackbar.Companion.make(getActivity().getWindow().getDecorView().getRootView(), getText(R.string.multi_device_toast_message_settings_off), Snackbar.LENGTH_LONG, TwilioSnackbarOption.INFORMATION).show();
        }
    }

    private void onChangeMultiDevicePushOnlyFailed() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        disableListenerToRestore(btnUseExistingForApprove, onPushOnlyCheckedChangeListener);
        progressHandler.hide();
        dialogChangingMultiDeviceFailed.show();
    }

    /**
     * Reverts a switch without sending a request. Example: the user turns it on, the request
     * fails, and with the listener detached toggle() sets it back off, so no disable call goes
     * out; the listener is then reattached.
     */
    private void disableListenerToRestore(SwitchCompat component, CompoundButton.OnCheckedChangeListener listener) {
        component.setOnCheckedChangeListener(null);
        component.toggle();
        component.setOnCheckedChangeListener(listener);
    }

    /**
     * Only enabling shows a message; disabling just syncs the switch and ends the progress.
     */
    private void onChangeMultiDevicePushOnlySuccess(boolean isEnable) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        progressHandler.hide();
        btnUseExistingForApprove.setChecked(isEnable);
        if (isEnable) {
            TwilioSnackbar.Companion.make(getActivity().getWindow().getDecorView().getRootView(), getText(R.string.toast_multi_device_push_only_enabled), Snackbar.LENGTH_LONG, TwilioSnackbarOption.INFORMATION).show();
        }
    }

    /**
     * Built once per fragment instance and reused on every onResume.
     */
    private final Callback<UserInfo> userInfoCallback = getUserInfoCallback();

    private Callback<UserInfo> getUserInfoCallback() {
        return new DefaultCallback<UserInfo>() {
            @Override
            public void onFail(Throwable throwable) {
                // A failed fetch leaves both switches disabled, so no toggle can be sent without
                // known server state.
                btnToggleMultiDevice.setEnabled(false);
                btnUseExistingForApprove.setEnabled(false);
            }

            @Override
            public void onSuccess(UserInfo data) {
                btnToggleMultiDevice.setEnabled(true);
                btnUseExistingForApprove.setEnabled(true);
                btnToggleMultiDevice.setChecked(data.isDevicesEnabled());
                if (btnToggleMultiDevice.isChecked()){
                    txtUseExistingForApprove.setVisibility(View.VISIBLE);
                    btnUseExistingForApprove.setVisibility(View.VISIBLE);
                    btnUseExistingForApprove.setChecked(data.isMultiDevicePushOnly());
                }
                btnToggleMultiDevice.setOnCheckedChangeListener(onMultiDeviceCheckedChangeListener);
                btnUseExistingForApprove.setOnCheckedChangeListener(onPushOnlyCheckedChangeListener);
            }
        };
    }


    /**
     * Returns early if called before onCreateView has created the adapter. An empty list makes the
     * header invisible while keeping its space. A null current device hides the own-device row.
     */
    public void updateDevices(Device currentDevice, List<Device> devices) {
        if (devicesAdapter == null) {
            return;
        }
        devicesAdapter.clear();
        devicesAdapter.addAll(devices);
        devicesAdapter.notifyDataSetChanged();
        txtYourDevices.setVisibility(devices.size() == 0 ? View.INVISIBLE : View.VISIBLE);
        if (currentDevice != null) {
            viewCurrentDevice.setVisibility(View.VISIBLE);
            imgDeviceType.setImageResource(currentDevice.getDeviceType().getDrawable());
            txtDeviceName.setText(currentDevice.getName());
        } else {
            viewCurrentDevice.setVisibility(View.GONE);
        }
    }

    private void showRenameDeviceDialog(final Device selectedDevice) {
        EditText input = dialogRenameDevice.getInput();
        // Pre-fills the field with the current name when there is one; otherwise the field keeps
        // whatever text it had.
        if (input != null && selectedDevice.getName() != null) {
            input.setText(selectedDevice.getName());
        }
        // Replaced on each show so the entered name goes to this device. The progress is ended by
        // the rename success or failure bus event.
        dialogRenameDevice.setOnTextEnteredListener(new EditTextDialog.OnTextEnteredListener() {
            @Override
            public void onTextEntered(String text) {
                progressHandler.show();
                devicesCollection.rename(selectedDevice, text);
            }
        });
        dialogRenameDevice.show();
    }

    private void showDeleteDeviceDialog(final Device selectedDevice) {
        // Replaced on each show so Yes deletes the device passed here. The result arrives as a bus
        // event that hides the progress.
        dialogConfirmDeletion.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.general_yes_lc),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressHandler.show();
                        devicesCollection.delete(selectedDevice);
                    }
                });
        dialogConfirmDeletion.show();
    }

    /**
     * Sends an event of the given type with no extra fields set.
     */
    private void sendAnalyticsEvent(EventType eventType) {
        MultiDeviceEvent event = (MultiDeviceEvent) EventFactory.createEvent(eventType);
        analyticsController.sendMultiDeviceEvent(event);
    }

    private void showDeviceDeletedConfirmationMessage(String name) {
        // requireActivity throws if the fragment is detached. The snackbar is anchored to the
        // activity's content view, and the helper may return null, which is checked before
        // showing.
        FragmentActivity activity = requireActivity();
        View root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        Snackbar snackbar = DevicesFragmentExtensionsKt.createDeviceDeletedSnackbar(this, root, name);
        if (snackbar != null) {
            snackbar.show();
        }

    }

}
