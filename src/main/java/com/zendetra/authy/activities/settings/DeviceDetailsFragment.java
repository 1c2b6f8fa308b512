/*
 * Shows one device's details and lets the user remove that device after confirming. The host
 * supplies the device, and whether it is the current device, through setDevice or refreshUi.
 * onResume redraws from the stored values, and the remove button is hidden for the current device.
 * The yes/no dialog is built once in onCreateView. Yes sends a delete request; on success the host
 * activity finishes with RESULT_OK and the device name, and on failure a network error dialog is
 * shown. onPause hides the progress indicator and both dialogs.
 */
package com.zendetra.authy.activities.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.data.Device;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.ui.progress.ProgressHandlerFactory;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

import retrofit2.Callback;

public class DeviceDetailsFragment extends Fragment implements View.OnClickListener {

    private TextView txtDeviceName;
    private TextView txtLatestAccess;
    private TextView txtDeviceLocation;
    private TextView txtDeviceType;
    private ImageView imgDeviceImage;
    private Button btnRemoveDevice;
    /**
     * Set only by setDevice or refreshUi. It must be non-null before the dialog's yes button is
     * tapped, because that handler and the success callback both read it.
     */
    private Device device;
    private boolean ownDevice;

    private AlertDialog dialogConfirmRemoveDevice;
    private ProgressHandler progressHandler;
    private NetworkErrorDialog dialogServerError;

    @Inject
    UserIdProvider userIdStorage;

    @Inject
    DevicesApi devicesApi;
    @Inject
    FeatureFlagUsecase featureFlagRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs before onCreateView, so the dialog handlers and
        // dismissDialogs always find it set.
        progressHandler = ProgressHandlerFactory.getDefault(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must happen before the yes handler below can run, since that handler reads
        // userIdStorage and devicesApi.
        Authy.getDiComponent(getActivity()).inject(this);
        
        View view = inflater.inflate(R.layout.fragment_device_details, container, false);
        txtDeviceName = (TextView) view.findViewById(R.id.textDeviceName);
        txtLatestAccess = (TextView) view.findViewById(R.id.textLatestAccess);
        txtDeviceLocation = (TextView) view.findViewById(R.id.textDeviceLocation);
        txtDeviceType = (TextView) view.findViewById(R.id.textDeviceType);
        imgDeviceImage = (ImageView) view.findViewById(R.id.imgDeviceType);
        btnRemoveDevice = (Button) view.findViewById(R.id.btnRemoveDevice);
        final Activity ctx = getActivity();

        dialogServerError = new NetworkErrorDialog(getActivity());
        // Built once per view creation. dismissDialogs in onPause expects this dialog and
        // dialogServerError to exist already.
        dialogConfirmRemoveDevice = DialogHelper.getSimpleDialog(
                R.string.dialogs_title_warning,
                R.string.remove_device_dialog_warning,
                ctx);
        dialogConfirmRemoveDevice.setButton(DialogInterface.BUTTON_POSITIVE, ctx.getString(R.string.general_yes_lc), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The progress indicator stays visible until one of the callback branches hides
                // it.
                progressHandler.show();
                String userId = userIdStorage.getId();
                int deviceId = device.getId();
                // The numeric id is sent as text, so device 42 is sent as "42".
                devicesApi.deleteDevice(userId, deviceId + "").enqueue(getDeleteDeviceCallback());
            }
        });
        dialogConfirmRemoveDevice.setButton(DialogInterface.BUTTON_NEGATIVE, ctx.getString(R.string.general_no_lc), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        btnRemoveDevice.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // device is null until the host supplies one. If setDevice ran before the views existed,
        // this fills them in once they do.
        if (device != null) {
            refreshUi(device, ownDevice);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing clears any spinner or dialog, so none stays on screen while the fragment is not
        // in front.
        dismissDialogs();
    }

    /**
     * Assumes onCreateView has run, because both dialogs are only created there.
     */
    private void dismissDialogs() {
        progressHandler.hide();
        dialogServerError.dismiss();
        dialogConfirmRemoveDevice.dismiss();
    }

    public void setDevice(Device device, boolean ownDevice) {
        this.device = device;
        this.ownDevice = ownDevice;
    }

    /**
     * Needs the views from onCreateView and a non-null device. It also stores both arguments, so
     * later resumes redraw the same data.
     */
    public void refreshUi(Device device, boolean ownDevice) {
        this.device = device;
        this.ownDevice = ownDevice;

        // A device still on its first load shows fixed placeholder text and its default icon
        // instead of sync date, location and type.
        if (!device.isFirstLoad()) {
            // A new formatter is built on each call, using the default locale and time zone:
            // month/day/year, the literal word "at", then 24-hour time.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy 'at' HH:mm");
            String deviceAccess = sdf.format(device.getLastSyncDate());
            Device.DeviceType deviceType = device.getDeviceType();
            int deviceImg = deviceType.getDrawable();
            txtDeviceName.setText(device.getName());
            txtLatestAccess.setText(deviceAccess);
            txtDeviceLocation.setText(getLocationText());
            txtDeviceType.setText(deviceType.getName());
            imgDeviceImage.setImageResource(deviceImg);
        } else {
            txtDeviceName.setText(device.getName());
            txtLatestAccess.setText("never");
            txtDeviceLocation.setText("unknown");
            txtDeviceType.setText("unknown");
            imgDeviceImage.setImageResource(device.getDefaultIconResource());
        }

        // The current device cannot remove itself
        btnRemoveDevice.setVisibility(ownDevice ? View.GONE : View.VISIBLE);
    }

    /**
     * Null and empty strings are treated alike. City "Lyon" with country "France" gives "Lyon,
     * France"; only the country gives "France"; neither gives "".
     */
    public String getLocationText() {
        String city = device.getCity();
        String country = device.getCountry();

        boolean hasCity = city != null && !city.isEmpty();
        boolean hasCountry = country != null && !country.isEmpty();

        if (hasCity && hasCountry) {
            return city + ", " + country;
        } else if (hasCity) {
            return city;
        } else if (hasCountry) {
            return country;
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        // The remove button is the only view registered with this listener, so the check just
        // guards against other callers.
        if (v.getId() == R.id.btnRemoveDevice)
            dialogConfirmRemoveDevice.show();
    }

    private Callback<Void> getDeleteDeviceCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                progressHandler.hide();
                // The fragment may have been detached before the response arrives; getActivity is
                // then null and nothing is finished.
                if (getActivity() != null) {
                    Intent data = new Intent();
                    // The removed device's name is returned to whichever activity started the
                    // host, under this key.
                    data.putExtra("result.device_name", device.getName());
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                }
            }

            @Override
            public void onFail(Throwable t) {
                progressHandler.hide();
                // The dialog is given the failure itself; the user stays on this screen and can
                // try again.
                dialogServerError.show(t);
            }
        };
    }
}
