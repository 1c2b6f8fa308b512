/*
 * Drives account recovery when stored tokens cannot be used, in two steps shown as two panels.
 * Pressing the restore button asks RegistrationApi to start a registration with an SMS pin for the
 * current user id and a fresh salt. On success the restore panel is hidden and the code-entry
 * panel is shown. Typing into the confirmation code field then registers the device with
 * RegisterDeviceTask once six characters are present, and success restarts at
 * InitializationActivity. Failures in either step appear as long toasts; injection happens in the
 * constructor, so the injected fields are set before any handler runs.
 */
package com.zendetra.authy.ui.viewholders.tokens.restoreAccount;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.InitializationActivity;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.api.apis.RegistrationApi;
import com.zendetra.authy.models.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.data.RegisterNewDeviceResponse;
import com.zendetra.authy.models.exceptions.ServerErrorException;
import com.zendetra.authy.models.tasks.RegisterDeviceTask;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.viewholders.ViewHolder;
import com.zendetra.authy.util.CryptoHelper;
import com.zendetra.authy.util.DeviceHelper;

import javax.inject.Inject;

public class TokensCorruptedViewHolder extends ViewHolder {

    @BindView(R.id.panelEnterTokens) View panelEnterTokens;
    @BindView(R.id.panelRestoreAccount) View panelRestoreAccount;

    @Inject ActivityLauncher activityLauncher;
    @Inject RegistrationApi registrationApi;
    @Inject UserIdProvider userIdProvider;

    /**
     * Supplied by the caller; it is shown only around the registration request, not around the
     * device task.
     */
    private ProgressHandler progressHandler;

    public TokensCorruptedViewHolder(Context context, ProgressHandler progressHandler) {
        super(context);
        Authy.inject(context, this);
        this.progressHandler = progressHandler;
    }

    @OnClick(R.id.btnRestoreAccount)
    public void onRestoreAccountClicked() {
        // A new salt is generated on every press and sent with the request.
        String salt = CryptoHelper.generateSalt();
        progressHandler.show();
        registrationApi.startRegistration(userIdProvider.getId(), salt, RegistrationApi.PinType.sms, new DefaultCallback<RegisterNewDeviceResponse>() {
            @Override
            public void onSuccess(RegisterNewDeviceResponse data) {
                panelRestoreAccount.setVisibility(View.GONE);
                panelEnterTokens.setVisibility(View.VISIBLE);
                progressHandler.hide();
            }

            @Override
            public void onFail(Throwable e) {
                // The restore panel stays visible, so the user can press restore again.
                progressHandler.hide();
                getErrorToast(context, e).show();
            }
        });
    }

    @OnTextChanged(R.id.txtConfirmationCode)
    public void onTextEntered(CharSequence text) {
        // This runs on every text change but acts only at exactly six characters. Typing "12345"
        // does nothing, the sixth digit starts the task, and a seventh does not; deleting back to
        // six starts it again.
        if (text.length() == 6) {
            String deviceId = DeviceHelper.getDeviceId(context);
            RegisterDeviceTask task = new RegisterDeviceTask(registrationApi, deviceId, userIdProvider.getId(),
                    text.toString(), null, new DefaultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    // On success the user is sent to InitializationActivity, and then a
                    // confirmation toast is shown.
                    Intent intent = InitializationActivity.getIntent(context);
                    activityLauncher.start(context, intent);
                    toast(context, context.getString(R.string.tokens_restored)).show();
                }

                @Override
                public void onFail(Throwable e) {
                    getErrorToast(context, e).show();
                }
            });
            task.execute();
        }
    }

    private static Toast getErrorToast(Context context, Throwable e) {
        // Server errors carry their own text in ServerErrorException.getErrorMessage; any other
        // throwable falls back to getMessage, which may be null.
        String message = e instanceof ServerErrorException ? ((ServerErrorException) e).getErrorMessage() : e.getMessage();
        return toast(context, message);
    }

    private static Toast toast(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }
}
