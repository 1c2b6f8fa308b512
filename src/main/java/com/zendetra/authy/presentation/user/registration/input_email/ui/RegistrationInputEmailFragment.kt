/*
 * Collects the email address for a new account, then asks the view model to create the account and
 * moves on to a verification screen. The first time the email field gains focus, it opens the
 * platform email hint picker if Play services are available, and otherwise opens the keyboard. A
 * picked email is confirmed at once. A typed email goes through CreateAccountAction, and then
 * through a yes/no dialog whenever the state carries emailConfirmation. The view model's viewState
 * drives every render. Once a user id arrives, the EMAIL_VALIDATION flag decides between email and
 * phone verification. Injection in onAttach must happen before the view model is first used.
 */
package com.zendetra.authy.presentation.user.registration.input_email.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zendetra.analytics.events.RegistrationEvent
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.base.observe
import com.zendetra.authy.databinding.FragmentRegistrationInputEmailBinding
import com.zendetra.authy.extensions.getText
import com.zendetra.authy.extensions.hideError
import com.zendetra.authy.extensions.showError
import com.zendetra.authy.extensions.supportEdgeToEdge
import com.zendetra.authy.extensions.viewBinding
import com.zendetra.authy.extensions.viewsEnabled
import com.zendetra.authy.extensions.navigateSafe
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewAction
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewModel
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewState
import com.zendetra.authy.ui.dialogs.DefaultDialog
import com.zendetra.authy.ui.snackbar.TwilioSnackbar
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption
import com.zendetra.authy.util.HintManager
import com.zendetra.authy.util.KeyboardHelper
import com.zendetra.authy.base_mvi.presentation.mvi.MVIView
import com.zendetra.common.feature_flag.entity.ExperimentFlag
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.google.android.gms.auth.api.credentials.Credential
import javax.inject.Inject

class RegistrationInputEmailFragment : Fragment(R.layout.fragment_registration_input_email), MVIView<RegistrationInputEmailViewState> {

    /**
     * The viewModels delegate reads this factory lazily, so it only has to be set before the first
     * access to viewModel, which the injection in onAttach ensures.
     */
    @Inject lateinit var factory: ViewModelProvider.Factory
    @Inject lateinit var featureFlagUsecase: FeatureFlagUsecase
    @Inject lateinit var hintManager: HintManager
    val binding by viewBinding(FragmentRegistrationInputEmailBinding::bind)

    val viewModel by viewModels<RegistrationInputEmailViewModel> { factory }
    private val args: RegistrationInputEmailFragmentArgs by navArgs()
    /**
     * Read from the text field on every access, so it always gives the text as it is at the moment
     * of the call.
     */
    private val email: String get() = binding.emailInput.text.toString()

    // Fills in the email picked from the hint selector, or falls back to the keyboard when nothing was picked.
    private val emailHintActivityLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
        val email = if (activityResult.resultCode == Activity.RESULT_OK) {
            // A cancelled or failed result gives an empty string, and an OK result without the
            // credential extra gives null; in both cases the keyboard is opened instead.
            activityResult.data?.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")?.id
        } else ""

        if (!email.isNullOrEmpty()) {
            emailInputError(null)
            binding.emailInput.setText(email)
            // Uses the field text that was just set, which holds the same value as the picked
            // email.
            viewModel.processAction(RegistrationInputEmailViewAction.ConfirmedEmailAction(args.countryCode, args.phoneNumber, this.email))
            viewModel.setEmailEnteredMethod(RegistrationEvent.InputMethod.PICKER)
            viewModel.trackRegistrationEmail(args.countryCode)
        } else {
            KeyboardHelper.openKeyboard(activity, binding.emailInput)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the lateinit fields before onViewCreated runs, because that method uses viewModel,
        // hintManager and featureFlagUsecase.
        Authy.getComponentBuilder(context).registrationComponent().create().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        supportEdgeToEdge(view, requireContext().getColor(R.color.default_layout_background))

        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }

        // The picker is offered only while the view model's displayed flag is false. The method is
        // set to MANUAL first, and a successful pick later overwrites it with PICKER.
        binding.emailInput.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus && !viewModel.getEmailHintSelectorDisplayed()) {
                viewModel.setEmailEnteredMethod(RegistrationEvent.InputMethod.MANUAL)
                viewModel.setEmailHintSelectorDisplayed(true)
                val context = requireContext()
                if (hintManager.isGooglePlayServicesAvailable(context)) {
                    val intent = hintManager.request(context, HintManager.HintType.EMAIL)
                    emailHintActivityLauncher.launch(intent)
                } else {
                    KeyboardHelper.openKeyboard(activity, view)
                }
            }
        }

        // Sends the raw field text; any format error comes back as state.emailError.
        binding.createAccount.setOnClickListener {
            viewModel.processAction(RegistrationInputEmailViewAction.CreateAccountAction(args.countryCode, args.phoneNumber, email))
        }
    }

    /**
     * Each state is drawn in full. A null emailError clears the field error, and the confirmation
     * dialog and the snackbar appear only while their values are non-null.
     */
    override fun render(state: RegistrationInputEmailViewState) {
        renderLoader(state.isLoading)
        emailInputError(state.emailError)
        state.emailConfirmation?.let {
            showEmailConfirmation()
        }
        state.error?.let { showError(it) }
        state.userCreatedId?.consume {
            // With the flag on, the next screen is email verification using the current email;
            // with it off, phone verification. Success is tracked after either navigation.
            if (featureFlagUsecase.isFeatureEnabled(ExperimentFlag.EMAIL_VALIDATION)) {
                navigateToEmailVerification(it)
            } else {
                navigateToPhoneVerification(it)
            }

            viewModel.trackRegistrationEmailSuccessful()
        }
    }

    /**
     * All controls in the group are disabled while loading, so nothing can be edited or submitted
     * again until the state changes.
     */
    private fun renderLoader(isLoading: Boolean) {
        binding.controlsGroup.viewsEnabled(!isLoading)

        if (isLoading) {
            binding.createAccount.setText(R.string.loading)
            binding.createAccount.showLoader()
        } else {
            binding.createAccount.setText(R.string.create_authy_account)
            binding.createAccount.hideLoader()
        }
    }

    /**
     * The old error is always cleared first, so null only clears it and a new message replaces any
     * earlier one.
     */
    private fun emailInputError(message: String?) {
        binding.emailLayout.hideError()
        message?.let { binding.emailLayout.showError(it) }
    }

    /**
     * If the fragment has no activity, no snackbar is shown.
     */
    private fun showError(message: String) {
        activity?.window?.decorView?.rootView?.let { view ->
            TwilioSnackbar.make(view, message, 0, TwilioSnackbarOption.ERROR).show()
        }
    }

    private fun showEmailConfirmation() {
        val ctx = requireContext()
        // The message is built from the email as it is when the dialog opens.
        val message = ctx.getText(R.string.confirm_email_message, email)
        val confirmDialog = DefaultDialog.newInstance(null, message, getText(R.string.general_yes_lc), getText(R.string.general_no_lc))
        (context as FragmentActivity).supportFragmentManager
            .beginTransaction()
            .add(confirmDialog, DefaultDialog::class.java.toString())
            .commitAllowingStateLoss()

        // Only the positive button is handled; choosing no leaves the field unchanged for editing.
        confirmDialog.callback = object : DefaultDialog.DefaultDialogListener {
            override fun onPositiveButtonClicked() {
                viewModel.processAction(RegistrationInputEmailViewAction.ConfirmedEmailAction(args.countryCode, args.phoneNumber, email))
                viewModel.trackRegistrationEmail(args.countryCode)
            }
        }
    }

    private fun navigateToPhoneVerification(userId: String) {
        // Phone verification receives the new user id along with the country code and phone number
        // from the navigation arguments.
        findNavController().navigateSafe(RegistrationInputEmailFragmentDirections.actionInputEmailFragmentToVerificationFragment(userId, args.countryCode, args.phoneNumber, false))
    }

    /**
     * The argument order differs from the phone route: email, phone number, country code, then
     * user id.
     */
    private fun navigateToEmailVerification(userId: String) {
        findNavController().navigateSafe(
            RegistrationInputEmailFragmentDirections.actionInputEmailFragmentToNavEmailVerification(
                email, args.phoneNumber, args.countryCode, userId
            )
        )
    }
}
