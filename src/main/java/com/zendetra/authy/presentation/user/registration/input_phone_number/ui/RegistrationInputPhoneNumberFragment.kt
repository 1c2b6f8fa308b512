/*
 * Collects a country code and phone number for registration. It renders state from an MVI view
 * model and sends user input back to that view model as actions. Dependencies are injected in
 * onAttach, before the view model factory is first needed in onViewCreated. The country code and
 * number are read live from the text fields, so confirmation text, tracking and navigation
 * arguments all use whatever the fields hold at that moment. Submitting sends
 * ConsentTosAndContinue, and later states drive the confirmation dialog, field errors and
 * navigation to email input or verification.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.ui

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zendetra.analytics.events.RegistrationEvent.InputMethod
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.base.observe
import com.zendetra.authy.base_mvi.presentation.mvi.MVIView
import com.zendetra.authy.databinding.FragmentRegistrationInputPhoneNumberBinding
import com.zendetra.authy.extensions.getText
import com.zendetra.authy.extensions.hideError
import com.zendetra.authy.extensions.makeLinks
import com.zendetra.authy.extensions.navigateSafe
import com.zendetra.authy.extensions.showError
import com.zendetra.authy.extensions.supportEdgeToEdge
import com.zendetra.authy.extensions.viewBinding
import com.zendetra.authy.extensions.viewsEnabled
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction.BackFromVerificationEvent
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction.ClearPreviousRegistrationAction
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction.ConfirmedPhoneNumberAction
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction.ConsentTosAndContinue
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction.FormatRawPhoneNumberAction
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewModel
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewState
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewState.UserStatusState
import com.zendetra.authy.ui.dialogs.DefaultDialog
import com.zendetra.authy.ui.dialogs.InAppNoticeDialog
import com.zendetra.authy.ui.snackbar.TwilioSnackbar
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption
import com.zendetra.authy.ui.textviews.PhoneFormatTextWatcher
import com.zendetra.authy.util.HintManager
import com.zendetra.authy.util.KeyboardHelper
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.UrlOpener
import com.zendetra.common.feature_flag.FeatureFlagTestFetcher
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.twilio.risk.TwilioRisk
import javax.inject.Inject
import kotlinx.coroutines.launch

class RegistrationInputPhoneNumberFragment :
    Fragment(R.layout.fragment_registration_input_phone_number),
    MVIView<RegistrationInputPhoneNumberViewState> {

    companion object {
        /**
         * Key in the current back stack entry's saved state handle. onViewCreated reads it,
         * forwards the value to the view model once, then removes it.
         */
        const val previousRegistrationData = "previousRegistrationData"
    }

    val binding by viewBinding(FragmentRegistrationInputPhoneNumberBinding::bind)

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * viewModels resolves lazily, so the lateinit factory is first read when viewModel is
     * accessed. That access must come after the injection in onAttach.
     */
    val viewModel: RegistrationInputPhoneNumberViewModel by viewModels { factory }

    /**
     * Reads the field's text on every access; nothing is cached, so callers always see the current
     * input.
     */
    private val countryCode
        get() = binding.countryCodeInput.text.toString()

    private val phoneNumber
        get() = binding.phoneNumberInput.text.toString()

    @Inject
    lateinit var featureFlagTestFetcher: FeatureFlagTestFetcher

    @Inject
    lateinit var hintManager: HintManager

    @Inject
    lateinit var twilioRisk: TwilioRisk

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which the Activity Result API requires. Any exception from reading the picked number, such
     * as when no number comes back, goes to the fallback in the catch block.
     */
    val phoneNumberHintIntentResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            try {
                val phoneNumber = Identity.getSignInClient(requireActivity())
                    .getPhoneNumberFromIntent(it.data)
                viewModel.processAction(FormatRawPhoneNumberAction(phoneNumber))
                // Set after the action so it overrides the MANUAL value that
                // phoneNumberHintSelector assigned before launching the picker.
                viewModel.phoneInputMethod = InputMethod.PICKER
            } catch (e: Exception) {
                Log.d(e.message)
                // The fallback depends on which control opened the picker. If the phone field has
                // focus, the keyboard is opened; otherwise the country code field was tapped, so
                // the country selector is shown instead.
                if (binding.phoneNumberInput.hasFocus()) {
                    KeyboardHelper.openKeyboard(activity, binding.phoneNumberInput)
                } else {
                    navigateToCountryCodeSelector()
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the @Inject fields, including factory, which the lazy viewModel delegate needs in
        // onViewCreated.
        Authy.getComponentBuilder(context)
            .registrationComponent()
            .create()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        supportEdgeToEdge(view, requireContext().getColor(R.color.default_layout_background))

        val state = viewModel.viewState
        // Observing with viewLifecycleOwner stops render calls once the view is destroyed, so
        // binding is not touched after that.
        state.observe(viewLifecycleOwner, ::render)

        renderAgreementsText()
        // The notice dialog is composed only when a config exists; config.isActive then decides
        // whether it is shown.
        viewModel.getInAppNoticeConfig()?.let { config ->
            binding.composeDialog.setContent {
                InAppNoticeDialog(
                    show = config.isActive,
                    title = config.title,
                    message = config.message
                )
            }
        }

        binding.countryCodeInput.setOnClickListener {
            phoneNumberHintSelector {
                navigateToCountryCodeSelector()
            }
        }
        // The country selector returns an Int under "extras.country_code", which is written into
        // the field as plain digits. For example, 44 becomes "44".
        setFragmentResultListener("key.country") { _, bundle ->
            binding.countryCodeInput.setText(bundle.getInt("extras.country_code").toString())
        }

        // Only gaining focus triggers the hint flow. When no hint is picked, the fallback opens
        // the keyboard on this field.
        binding.phoneNumberInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                phoneNumberHintSelector {
                    KeyboardHelper.openKeyboard(activity, v)
                }
            }
        }

        binding.submit.setOnClickListener {
            viewModel.processAction(
                ConsentTosAndContinue(
                    countryCode = countryCode,
                    phoneNumber = phoneNumber
                )
            )
            // Called on every submit tap, right after the consent action is dispatched.
            viewModel.initializeRisk()
        }
        // Tapping the title forces a fresh feature flag fetch.
        binding.titleText.setOnClickListener {
            featureFlagTestFetcher.forceFeatureFlagFetch()
        }

        setupPhoneNumberField(binding.phoneNumberInput)

        viewModel.trackRegistrationInitEvent()

        viewModel.warmUpIntegrityToken()

        // When returning from verification, the stored data is sent once as
        // BackFromVerificationEvent and then removed. Without the removal, the same event would be
        // sent again the next time this view is created.
        findNavController().currentBackStackEntry?.savedStateHandle?.let {
            if (it.contains(previousRegistrationData)) {
                viewModel.processAction(
                    BackFromVerificationEvent(it.get<PreviousRegistrationData>(previousRegistrationData))
                )
                it.remove<PreviousRegistrationData>(previousRegistrationData)
            }
        }

        // Collection is tied to the view's lifecycle scope, so it runs from view creation until
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.attestationError().collect { error ->
                showError(getString(error.message))
            }
        }
    }

    private fun setupPhoneNumberField(phoneNumberInput: EditText) {
        // Bridges the formatter back to the field: PhoneFormatTextWatcher hands over the formatted
        // text and a cursor position, and this listener applies both to the EditText.
        val editTextWatcher = object : PhoneFormatTextWatcher.EditTextListener {
            override fun setText(formattedPhone: String) {
                phoneNumberInput.setText(formattedPhone)
            }

            override fun setSelection(length: Int) {
                phoneNumberInput.setSelection(length)
            }
        }
        phoneNumberInput.addTextChangedListener(PhoneFormatTextWatcher(editTextWatcher))
    }

    /**
     * Always marks input as MANUAL first. The picker is offered only while the view model's flag
     * is unset. The flag is set before the asynchronous request, so a failed or unavailable picker
     * still counts as shown. For example, the first focus may open the picker, but every later
     * trigger goes straight to hintNotSelected.
     */
    private fun phoneNumberHintSelector(hintNotSelected: () -> Unit) {
        viewModel.phoneInputMethod = InputMethod.MANUAL
        if (!viewModel.phoneNumberHintSelectorDisplayed) {
            viewModel.phoneNumberHintSelectorDisplayed = true
            if (hintManager.isGooglePlayServicesAvailable(requireContext())) {
                val request: GetPhoneNumberHintIntentRequest = GetPhoneNumberHintIntentRequest.builder().build()
                Identity.getSignInClient(requireActivity())
                    .getPhoneNumberHintIntent(request)
                    .addOnSuccessListener { result: PendingIntent ->
                        try {
                            phoneNumberHintIntentResultLauncher.launch(
                                IntentSenderRequest.Builder(result.intentSender).build()
                            )
                        } catch (e: Exception) {
                            Log.d("Error launching phone number hint intent")
                            hintNotSelected()
                        }
                    }
                    .addOnFailureListener {
                        Log.d(it.message)
                        hintNotSelected()
                    }
            } else {
                hintNotSelected()
            }
        } else {
            hintNotSelected()
        }
    }

    private fun renderAgreementsText() {
        // The same terms string is placed inside the agreement sentence and then passed to
        // makeLinks, which matches that substring and makes it clickable.
        val termsOfService = getString(R.string.terms_of_service)
        val agreementsText =
            getString(R.string.registration_agreements, termsOfService)
        binding.agreementsText.text = agreementsText
        binding.agreementsText.makeLinks(
            termsOfService to View.OnClickListener {
                startWebViewActivity(getString(R.string.TERMS_OF_SERVICE))
            }
        )
    }

    private fun startWebViewActivity(url: String) {
        context?.let {
            UrlOpener.openUrl(it, url)
        }
    }

    /**
     * Single-use fields are read through consume, so navigation, dialogs and text updates run once
     * even if the same state is rendered again. The loader and field errors are applied on every
     * render. state.error uses let, so a non-null error is shown each time render runs.
     */
    override fun render(state: RegistrationInputPhoneNumberViewState) {
        renderLoader(state.isLoading)

        state.formattedCountryCode?.consume {
            renderFormattedCountryCode(it)
        }
        state.formattedPhoneNumber?.consume {
            renderFormattedPhoneNumber(it)
        }
        state.phoneNumberConfirmation?.consume {
            showPhoneConfirmation()
        }

        countryCodeInputError(state.countryCodeError)
        phoneNumberInputError(state.phoneNumberError)

        state.userStatus?.consume {
            // Tracked with the current country code text just before navigating based on the user
            // status.
            viewModel.trackRegistrationCellphone(countryCode)
            handleUserStatus(it)
        }

        state.error?.let {
            showError(it)
        }

        state.skipToVerification?.consume {
            navigateToVerification(it.userId, it.deviceCount, it.multiDevicePushOnly)
        }
    }

    private fun renderLoader(isLoading: Boolean) {
        // Disables the control group while loading, so input cannot be changed during a request.
        binding.controlsGroup.viewsEnabled(!isLoading)
        if (isLoading) {
            binding.submit.setText(R.string.loading)
            binding.submit.showLoader()
        } else {
            binding.submit.setText(R.string.agree_and_continue)
            binding.submit.hideLoader()
        }
    }

    private fun renderFormattedCountryCode(formattedCountryCode: String) {
        binding.countryCodeInput.setText(formattedCountryCode)
    }

    private fun renderFormattedPhoneNumber(formattedPhoneNumber: String) {
        binding.phoneNumberInput.setText(formattedPhoneNumber)
    }

    private fun countryCodeInputError(message: String?) {
        // The error is cleared first, so a null message removes any error shown by an earlier
        // state.
        binding.countryCodeLayout.hideError()
        message?.let {
            binding.countryCodeLayout.showError(it)
        }
    }

    private fun phoneNumberInputError(message: String?) {
        // Same clear-then-show order as the country code field: a null message leaves the field
        // without an error.
        binding.phoneNumberLayout.hideError()
        message?.let {
            binding.phoneNumberLayout.showError(it)
        }
    }

    private fun handleUserStatus(userStatusState: UserStatusState) {
        // Only NewUser and ExistingUser are handled; any other status leads to no navigation.
        if (userStatusState == UserStatusState.NewUser) {
            navigateToInputEmail()
        } else if (userStatusState is UserStatusState.ExistingUser) {
            navigateToVerification(
                userStatusState.userId,
                userStatusState.deviceCount,
                userStatusState.multiDevicePushOnly
            )
        }
    }

    private fun navigateToCountryCodeSelector() {
        findNavController().navigateSafe(
            RegistrationInputPhoneNumberFragmentDirections.actionInputPhoneNumberFragmentToCountrySelectorDialog()
        )
    }

    private fun navigateToInputEmail() {
        // The previous registration is cleared before moving forward to email input.
        viewModel.processAction(ClearPreviousRegistrationAction)
        findNavController().navigateSafe(
            RegistrationInputPhoneNumberFragmentDirections.actionInputPhoneNumberFragmentToInputEmailFragment(
                countryCode = countryCode,
                phoneNumber = phoneNumber
            )
        )
    }

    private fun navigateToVerification(userId: String, deviceCount: Int, multiDevicePushOnly: Boolean) {
        // Shared by the ExistingUser branch and skipToVerification. Both clear the previous
        // registration and pass the current field values along with the user details.
        viewModel.processAction(ClearPreviousRegistrationAction)
        findNavController().navigateSafe(
            RegistrationInputPhoneNumberFragmentDirections.actionInputPhoneNumberFragmentToVerificationFragment(
                userId = userId,
                countryCode = countryCode,
                phoneNumber = phoneNumber,
                deviceCount = deviceCount,
                multiDevicePushOnly = multiDevicePushOnly
            )
        )
    }

    private fun showError(message: String) {
        // The snackbar is attached to the window's root view; if the fragment has no activity,
        // nothing is shown.
        val mainView = activity?.window?.decorView?.rootView
        mainView?.let {
            TwilioSnackbar.make(
                it,
                message,
                0,
                TwilioSnackbarOption.ERROR
            ).show()
        }
    }

    private fun showPhoneConfirmation() {
        // Builds the number as shown in the dialog. For example, country code "1" and number "555
        // 0100" give "+1 555 0100".
        val phoneNumberWithCode = "+$countryCode $phoneNumber"
        val confirmationMessage =
            requireContext().getText(R.string.confirm_number_message, phoneNumberWithCode)
        val dialog = DefaultDialog.newInstance(
            title = null,
            message = confirmationMessage,
            positiveButtonText = getText(R.string.general_yes_lc),
            negativeButtonText = getText(R.string.general_no_lc)
        )
        (context as FragmentActivity).supportFragmentManager.beginTransaction()
            .add(dialog, DefaultDialog::class.java.toString())
            .commitAllowingStateLoss()
        // Only the positive button is handled here. It reads the fields at click time and confirms
        // those values with the view model.
        dialog.setCallback(object : DefaultDialog.DefaultDialogListener {
            override fun onPositiveButtonClicked() {
                viewModel.processAction(ConfirmedPhoneNumberAction(countryCode, phoneNumber))
            }
        })
    }
}
