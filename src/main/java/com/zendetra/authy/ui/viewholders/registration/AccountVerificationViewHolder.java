/*
 * Controls which verification options appear during registration and routes button taps to a
 * Handler. render picks the visible buttons from the recovery flag, the existing-device count and
 * the WhatsApp flag. It then puts every MaterialButton in the container back to its original
 * colours and paints the first visible child white on navy blue. The view fields are filled by
 * AccountVerificationViewHolder_ViewBinding after inflation. setHandler must be called before any
 * tap, since every click method calls the handler directly.
 */
package com.zendetra.authy.ui.viewholders.registration;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.viewholders.ViewHolder;
import com.google.android.material.button.MaterialButton;

public class AccountVerificationViewHolder extends ViewHolder {

    @BindView(R.id.existingDevice)
    View btnExistingDevice;

    @BindView(R.id.whatsApp)
    View btnWhatsApp;

    @BindView(R.id.sms)
    View btnSms;

    @BindView(R.id.call)
    View btnPhoneCall;

    @BindView(R.id.recovery)
    View btnRecovery;

    @BindView(R.id.verificationsContainer)
    ViewGroup verificationButtons;

    /**
     * Receives the click callbacks. It stays null until setHandler is called.
     */
    private Handler handler;

    /**
     * One row per container child, holding its original icon tint, background tint and text
     * colours. The rows are captured on the first render so that later renders can undo the
     * highlight. Rows stay null for children that are not MaterialButtons.
     */
    private ColorStateList[][] defaultTints;

    public AccountVerificationViewHolder(Context context) {
        super(context);
        inflate(R.layout.view_account_verification);
    }

    /**
     * existingDeviceCount is unboxed in the non-recovery branch, so it must be non-null there. In
     * recovery mode it is not read.
     */
    public void render(Integer existingDeviceCount, boolean recoveryMode, boolean whatsAppEnabled) {
        // Recovery mode swaps SMS and call for existing-device and recovery, and shows
        // existing-device whatever the device count.
        if (recoveryMode) {
            btnSms.setVisibility(View.GONE);
            btnPhoneCall.setVisibility(View.GONE);
            btnExistingDevice.setVisibility(View.VISIBLE);
            btnRecovery.setVisibility(View.VISIBLE);
        } else {
            btnSms.setVisibility(View.VISIBLE);
            btnPhoneCall.setVisibility(View.VISIBLE);
            // A count of 0 hides the existing-device button, and a count of 2 shows it.
            btnExistingDevice.setVisibility(existingDeviceCount > 0 ? View.VISIBLE : View.GONE);
            btnRecovery.setVisibility(View.GONE);
        }
        // WhatsApp visibility depends only on its flag, in both modes.
        btnWhatsApp.setVisibility(whatsAppEnabled ? View.VISIBLE : View.GONE);
        // This must run after all visibility changes, because it highlights the first child that
        // is visible at this moment.
        firstButtonHighlighted();
    }

    private void firstButtonHighlighted() {
        // The array is sized once from the child count at first render. Children added later fall
        // outside the loop bound and are never restored.
        if (defaultTints == null) {
            defaultTints = new ColorStateList[verificationButtons.getChildCount()][];
        }
        for (int i = 0; i < verificationButtons.getChildCount() && i < defaultTints.length; i++) {
            if (!(verificationButtons.getChildAt(i) instanceof MaterialButton)) {
                continue;
            }
            MaterialButton child = (MaterialButton) verificationButtons.getChildAt(i);
            // Colours are captured only on the first pass, before any highlight is applied, so
            // each stored row holds the untouched style.
            if (defaultTints[i] == null) {
                defaultTints[i] = new ColorStateList[] {
                        child.getIconTint(), child.getBackgroundTintList(), child.getTextColors()};
            }
            // Restoring every button first clears the previous highlight. For example, a button
            // highlighted in an earlier render loses the navy colour once it is no longer the
            // first visible child.
            child.setIconTint(defaultTints[i][0]);
            child.setBackgroundTintList(defaultTints[i][1]);
            child.setTextColor(defaultTints[i][2]);
        }

        // Walks the children in layout order and skips GONE and INVISIBLE ones. If the first child
        // is hidden, the second visible one gets the highlight. The cast assumes the first visible
        // child is a MaterialButton.
        for (int i = 0; i < verificationButtons.getChildCount(); i++) {
            if (verificationButtons.getChildAt(i).getVisibility() != View.VISIBLE) {
                continue;
            }

            MaterialButton button = (MaterialButton) verificationButtons.getChildAt(i);

            button.setIconTint(
                    ColorStateList.valueOf(ContextCompat.getColor(button.getContext(), R.color.white)));

            button.setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(button.getContext(), R.color.navy_blue)));

            button.setTextColor(
                    ColorStateList.valueOf(ContextCompat.getColor(button.getContext(), R.color.white)));

            // Stopping here leaves exactly one button highlighted. If no child is visible, nothing
            // is painted.
            return;
        }
    }

    /**
     * Replaces any earlier handler. Taps before this call reach a null handler.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @OnClick(R.id.existingDevice)
    public void onClickExistingDevice() {
        handler.onMultideviceRequest();
    }

    @OnClick(R.id.whatsApp)
    public void onClickButtonWhatsApp() {
        handler.onRequestWhatsApp();
    }

    @OnClick(R.id.sms)
    public void onClickButtonSms() {
        handler.onRequestSms();
    }

    @OnClick(R.id.call)
    public void onClickButtonPhoneCall() {
        handler.onRequestPhoneCall();
    }

    @OnClick(R.id.recovery)
    public void onClickRecovery() {
        handler.onRecoveryRequest();
    }

    /**
     * One callback per option button, each called from the matching click method above.
     */
    public interface Handler {

        void onRequestPhoneCall();

        void onRequestSms();

        void onMultideviceRequest();

        void onRequestWhatsApp();

        void onRecoveryRequest();

    }
}
