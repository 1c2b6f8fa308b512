/*
 * Shows the user's email, phone number and id on the first settings page, and offers actions:
 * change phone or email, protection PIN settings, a feature-flag fetch, account deletion and a
 * dark-mode switch. Fields are injected in onCreateView. The UI is redrawn from UserInfoStorage on
 * resume and whenever that storage reports a change while the fragment is registered. The deletion
 * link's text, colour and enabled state follow the stored account deletion step. Toggling dark
 * mode saves the choice, applies it to the whole app and restarts into the tokens screen.
 */
package com.zendetra.authy.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.extensions.LongExtensionsKt;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.data.UserInfo;
import com.zendetra.authy.models.data.sync.DeleteAccountDetails;
import com.zendetra.authy.storage.DeletionDetailsStorage;
import com.zendetra.authy.storage.JsonSerializerStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.ui.common.LinkButton;
import com.zendetra.authy.ui.dialogs.AuthyDialogCreator;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.common.feature_flag.FeatureFlagTestFetcher;
import com.zendetra.common.feature_flag.entity.FeatureFlag;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Implements the storage listener so UserInfoStorage can deliver new UserInfo to onDataChanged
 * while this fragment is registered.
 */
public class UserInfoFragment extends Fragment implements JsonSerializerStorage.OnDataChangedListener {
    private Unbinder unbinder;

    @Inject UserInfoStorage storage;
    @Inject UserIdProvider userIdProvider;
    @Inject FeatureFlagUsecase featureFlagRepository;
    @Inject FeatureFlagTestFetcher featureFlagTestFetcher;
    @Inject UserPreferencesRepositoryContract userPreferencesRepository;
    @Inject ActivityLauncher launcher;
    @Inject IntentHelper intentHelper;
    @Inject LockManager lockManager;
    @Inject DeletionDetailsStorage deletionDetailsStorage;

    @BindView(R.id.emailField) TextView txtEmailAddress;
    @BindView(R.id.emailTitleField) TextView txtEmailTitle;
    @BindView(R.id.phoneField) TextView txtPhoneNumber;
    @BindView(R.id.txtAuthyId) TextView txtAuthyId;
    @BindView(R.id.linksContainer) LinearLayout linksContainer;
    @BindView(R.id.needMoreHelpLink) LinkButton needMoreHelpLink;
    @BindView(R.id.accountDeletionLink)
    LinkButton accountDeletionLink;
    @BindView(R.id.toggleDarkMode)
    SwitchCompat toggleDarkMode;
    @BindView(R.id.darkModeContainer)
    LinearLayout darkModeContainer;
    /**
     * Loaded only in the CONFIRMED case of setAccountDeletion; in every other case it stays as it
     * was.
     */
    private DeleteAccountDetails deleteAccountDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection happens here, so injected fields are null before the view is created. The
        // storage listener is registered here and again in onResume, since onPause removes it; after
        // a pause the UI is refreshed by the load in onResume.
        Authy.getDiComponent(getActivity()).inject(this);
        storage.setOnDataChangedListener(this);
        View rootView = inflater.inflate(R.layout.tab_user_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        needMoreHelpLink.setVisibility(View.VISIBLE);
        // Called here and again after the deletion dialog is confirmed, so the link reflects the
        // current step each time.
        setAccountDeletion();

        // Only the container's visibility depends on the flag; the switch listener is installed in
        // both cases.
        if (featureFlagRepository.isFeatureEnabled(FeatureFlag.DARK_MODE)) {
            darkModeContainer.setVisibility(View.VISIBLE);
        } else {
            darkModeContainer.setVisibility(View.GONE);
        }
        setToggleDarkModeListener();
        return rootView;
    }

    /**
     * Switches on the stored deletion step, and requireNonNull throws if that step is null.
     * STARTED and CONFIRMED grey out and disable the link with 8 px drawable padding, differing
     * only in their text. DEFAULT sets no text and leaves the enabled state unchanged, colouring
     * the link with R.color.negative.
     */
    private void setAccountDeletion () {
        int color;
        switch (Objects.requireNonNull(userPreferencesRepository.getAccountDeletionStep())) {
            case STARTED:
                accountDeletionLink.setText(R.string.fragment_user_info_delete_authy_account_initiated);
                color = Color.GRAY;
                accountDeletionLink.setTextColor(color);
                accountDeletionLink.setCompoundDrawablePadding(8);
                setAccountDeletionDrawableColor(color);
                accountDeletionLink.setEnabled(false);
                break;
            case CONFIRMED:
                // Starts with an empty date slot, filled from the stored deletion details. If
                // building the date throws (none stored), the error is logged and this label is kept.
                String label = String.format(getString(R.string.fragment_user_info_delete_authy_account_deleted), "");
                try {
                    deleteAccountDetails = deletionDetailsStorage.load();
                    // A stored record without a deletion date keeps the label with the empty date
                    // slot.
                    if (deleteAccountDetails.getDeletionDate() != null) {
                        label = String.format(getString(R.string.fragment_user_info_delete_authy_account_deleted),
                                LongExtensionsKt.convertToDateString(deleteAccountDetails.getDeletionDate().getTime(), "MMM dd, hh:mm"));
                    }
                } catch (Exception ex) {
                    Log.logException(ex);
                }
                accountDeletionLink.setText(label);
                color = Color.GRAY;
                accountDeletionLink.setTextColor(color);
                accountDeletionLink.setCompoundDrawablePadding(8);
                setAccountDeletionDrawableColor(color);
                accountDeletionLink.setEnabled(false);
                break;
            case DEFAULT:
                color = ContextCompat.getColor(requireContext(), R.color.negative);
                accountDeletionLink.setTextColor(color);
                setAccountDeletionDrawableColor(color);
                break;
        }
    }

    /**
     * Tints the link's compound drawables with a single-colour list, so the icon follows the text
     * colour in every state.
     */
    private void setAccountDeletionDrawableColor(int color) {
        accountDeletionLink.setCompoundDrawableTintList(ColorStateList.valueOf(color));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings and nulls the view fields, since the fragment can outlive its
        // view, for example as an off-screen pager page.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUi(storage.load());
        storage.setOnDataChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // With the listener removed, onDataChanged cannot touch views while the fragment is
        // paused; onResume registers it again.
        storage.removeDataChangedListener();
    }

    @OnClick(R.id.changePhone)
    public void onClickChangePhone() {
        startActivity(ChangePhoneActivity.class);
    }

    @OnClick(R.id.changeEmail)
    public void onClickChangeEmail() {
        startActivity(ChangeEmailActivity.class);
    }

    /**
     * With a lock configured, the config screen opens directly; otherwise ChangePinActivity is
     * launched first and given an intent for ProtectionPinConfigActivity.
     */
    @OnClick(R.id.linkProtectionSettings)
    public void goToProtectionPinConfig() {
        if (lockManager.isConfigured()) {
            startActivity(ProtectionPinConfigActivity.class);
        } else {
            startActivity(ChangePinActivity.getChangePinIntent(
                    getActivity(),
                    new Intent(getActivity(), ProtectionPinConfigActivity.class)
            ));
        }
    }

    @OnClick(R.id.featureFlagTest)
    public void forceFeatureFlagFetch() {
        featureFlagTestFetcher.forceFeatureFlagFetch();
    }

    /**
     * On confirm, opens the link's URL and reads the deletion step again to restyle the link; the
     * negative action does nothing.
     */
    @OnClick(R.id.accountDeletionLink)
    public void accountDeletionForm() {
        new AuthyDialogCreator(R.drawable.ic_device_deleted,
                getString(R.string.account_deletion_dialog_title),
                getString(R.string.account_deletion_dialog_description),
                getString(R.string.confirm),
                () -> {
                    accountDeletionLink.openUrl();
                    setAccountDeletion();
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE).
                createNegativeActionDialog(getContext()).
                show();
    }

    /**
     * Launches through ActivityLauncher instead of the fragment's own startActivity; it returns
     * the intent it built, which the callers here ignore.
     */
    private Intent startActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        launcher.start(getActivity(), intent);
        return intent;
    }

    @Override
    public <T> void onDataChanged(T data, JsonSerializerStorage<T> component) {
        // Only changes from this fragment's own storage are applied; data from any other
        // JsonSerializerStorage is ignored.
        if (component.equals(this.storage)) { refreshUi((UserInfo) data); }
    }

    /**
     * Formats the phone as "(+", country code, ") ", number; for example, country code 44 and
     * phone 7700 give (+44) 7700. A null email-verified flag counts as unverified and clears the
     * title's drawable.
     */
    public void refreshUi(UserInfo userInfo) {
        String countryCode = userInfo.getCountryCode();
        String fullPhone = String.format("(+%s) %s", countryCode, userInfo.getPhone());
        boolean emailVerified = userInfo.getEmailVerified() != null && userInfo.getEmailVerified();

        txtEmailAddress.setText(userInfo.getEmail());
        txtPhoneNumber.setText(fullPhone);
        txtAuthyId.setText(userIdProvider.getId());

        if (emailVerified) {
            txtEmailTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_email_verified, 0);
        } else {
            txtEmailTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }


    private void setToggleDarkModeListener() {
        // The switch starts checked only for MODE_NIGHT_YES; any other stored mode shows it as
        // off.
        toggleDarkMode.setChecked(userPreferencesRepository.getDarkMode() == AppCompatDelegate.MODE_NIGHT_YES);

        toggleDarkMode.setOnCheckedChangeListener((button, out) -> {
            // isPressed limits this to user touches, so programmatic setChecked calls neither save
            // the mode nor restart the screen.
            if (button.isPressed()) {
                // The mode is saved both as an AppCompatDelegate constant and as a boolean, then
                // applied app-wide. The tokens screen is started before this activity finishes, so
                // the UI is rebuilt with the new theme.
                int mode = out ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
                userPreferencesRepository.saveDarkMode(mode);
                userPreferencesRepository.saveDarkMode(out);
                AppCompatDelegate.setDefaultNightMode(mode);
                getActivity().startActivity(intentHelper.getTokensActivityIntent(requireContext(),true));
                getActivity().finish();
            }
        });
    }

}
