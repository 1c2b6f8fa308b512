/*
 * Runs the phone-verification screen. Navigation arguments seed the view model, and each view
 * state it emits is drawn into the title, description, resend control, alternative-method links,
 * PIN entry and a loader dialog. User input goes back either as view actions (restart
 * verification, validate a PIN) or as navigation: values are written into a back-stack entry's
 * saved state, then the stack is popped. One-time events in the state show snackbars, open an
 * account-recovery modal hosted in a Compose view, or start InitializationActivity on success. The
 * factory is injected in onAttach, which must happen before onViewCreated first reads viewModel.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zendetra.authy.R
import com.zendetra.authy.activities.InitializationActivity
import com.zendetra.authy.base.observe
import com.zendetra.authy.base_mvi.di.create
import com.zendetra.authy.base_mvi.presentation.mvi.MVIView
import com.zendetra.authy.databinding.FragmentUserVerificationProcessBinding
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.extensions.setTextWithAnimation
import com.zendetra.authy.extensions.supportEdgeToEdge
import com.zendetra.authy.extensions.disableBackPress
import com.zendetra.authy.extensions.viewBinding
import com.zendetra.authy.presentation.user.registration.input_phone_number.ui.PreviousRegistrationData
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewAction
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewState
import com.zendetra.authy.ui.VerificationPinView
import com.zendetra.authy.ui.dialogs.VerificationLoaderDialog
import com.zendetra.authy.ui.snackbar.TwilioSnackbar
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption
import javax.inject.Inject

/**
 * Acts as the MVI view: render receives every state the view model emits and is the only place
 * that reads state.
 */
class UserVerificationProcessFragment :
    Fragment(R.layout.fragment_user_verification_process),
    MVIView<UserVerificationProcessViewState> {

    /**
     * Filled in by onAttach, so it is ready before the lazy viewModel delegate first runs.
     */
    @Inject
    lateinit var factory: UserVerificationProcessViewModel.Factory
    /**
     * Created lazily on first access with the same arguments that the resend button later sends
     * again, so both start verification from identical data.
     */
    val viewModel: UserVerificationProcessViewModel by viewModels {
        create(
            factory,
            UserVerificationProcessViewModel.VerificationProcessData(
                userId = args.userId,
                countryCode = args.countryCode,
                phoneNumber = args.phoneNumber,
                verificationMethod = args.verificationMethod,
                deviceCount = args.deviceCount,
                isMultiDevicePushOnly = args.multiDevicePushOnly
            )
        )
    }
    val binding by viewBinding(FragmentUserVerificationProcessBinding::bind)
    private val args: UserVerificationProcessFragmentArgs by navArgs()

    /**
     * Compose state read inside composeView's content; setting it to true in render makes the
     * account-recovery modal appear on the next recomposition.
     */
    val showAccountRecoveryModalFlag: MutableState<Boolean> =
        mutableStateOf(false)

    /**
     * Set before the flag in render, so the modal's first composition already shows the error
     * text.
     */
    val accountRecoveryErrorMessage: MutableState<String> = mutableStateOf("")

    /**
     * Injection runs after super.onAttach and before any view or view-model access in
     * onViewCreated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        com.zendetra.authy.Authy.getComponentBuilder(context)
            .userVerificationComponent()
            .create()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        supportEdgeToEdge(view, requireContext().getColor(R.color.default_layout_background))

        // Tied to viewLifecycleOwner, so render stops when the view is destroyed and never touches
        // a stale binding.
        viewModel.viewState.observe(viewLifecycleOwner, ::render)

        binding.resend.setOnClickListener {
            viewModel.processAction(
                UserVerificationProcessViewAction.StartVerificationAction(
                    UserVerificationProcessViewModel.VerificationProcessData(
                        userId = args.userId,
                        countryCode = args.countryCode,
                        phoneNumber = args.phoneNumber,
                        verificationMethod = args.verificationMethod,
                        deviceCount = args.deviceCount,
                        isMultiDevicePushOnly = args.multiDevicePushOnly
                    )
                )
            )
        }

        // The values are stored on the phone-number entry, which is then popped back to without
        // being removed itself. That destination can prefill its inputs from this data.
        // getBackStackEntry requires that destination to be on the back stack.
        binding.changePhoneNumber.setOnClickListener {
            viewModel.trackEditPhoneNumberButtonClick()
            val registrationData =
                PreviousRegistrationData(
                    countryCode = args.countryCode,
                    phoneNumber = args.phoneNumber,
                    userId = args.userId,
                    multiDevicePushOnly = args.multiDevicePushOnly,
                    deviceCount = args.deviceCount
                )
            this.findNavController().getBackStackEntry(R.id.input_phone_number_fragment)
                .savedStateHandle
                .set("previousRegistrationData", registrationData)
            findNavController().popBackStack(R.id.input_phone_number_fragment, false)
        }

        // The modal and its LaunchedEffect exist only while the flag is true. LaunchedEffect(Unit)
        // runs openAccountRecoveryEffect once each time the modal enters composition, not on every
        // recomposition.
        binding.composeView.setContent {
            if (showAccountRecoveryModalFlag.value) {
                LaunchedEffect(Unit) {
                    openAccountRecoveryEffect(
                        this@UserVerificationProcessFragment
                    )
                }
                AccountRecoveryModal(
                    message = accountRecoveryErrorMessage.value,
                    onDismiss = { accountRecoveryFirstAction(this@UserVerificationProcessFragment) },
                    onLinkClicked = { accountRecoverySecondAction(this@UserVerificationProcessFragment) }
                )
            }
        }
    }

    override fun render(state: UserVerificationProcessViewState) {
        // Text is compared first, so repeated renders of an unchanged state don't replay the
        // animation.
        if (binding.titleText.text.toString() != state.title) {
            binding.titleText.setTextWithAnimation(state.title)
        }

        if (binding.descriptionText.text.toString() != state.description) {
            if (state.verificationMethod == VerificationMethod.PUSH) {
                binding.descriptionText.setTextWithAnimation(state.description)
            } else {
                // Non-push descriptions are bolded from the first '+' to the end. For example, in
                // "Code sent to +1 555 0100" only "+1 555 0100" is bold. This path sets the text
                // without animation.
                val message = SpannableString(state.description)
                message.setSpan(
                    StyleSpan(Typeface.BOLD),
                    state.description.indexOf('+'),
                    state.description.length,
                    0
                )
                binding.descriptionText.text = message
            }
        }

        // Once the resend timer has stopped, the label gets the clickable text appearance. While
        // the timer runs it is plain text and the button is disabled just below.
        if (!state.isResendVerificationTimerRunning) {
            val actionText = SpannableString(state.actionText)
            actionText.setSpan(
                TextAppearanceSpan(
                    requireContext(),
                    R.style.TextView_StandardSize_clickableText
                ),
                0,
                state.actionText.length,
                0
            )
            binding.resend.text = actionText
        } else {
            binding.resend.text = state.actionText
        }

        binding.resend.isEnabled = !state.isResendVerificationTimerRunning

        // Only the first two available methods are shown. An empty list hides both links plus the
        // "or" label and header. A list like [SMS] shows only method1, with no separator.
        showAvailableMethod1(state.availableMethods.firstOrNull())
        showAvailableMethod2(state.availableMethods.getOrNull(1))

        renderLoader(state.isLoading, state.loadingMessage, state.verificationMethod)

        // Each event is handed to its block through consume. The nullable events are skipped when
        // absent, while pinLength is always present.
        state.pinLength.consume { renderPin(it) }
        state.invalidVerificationPin?.consume {
            binding.verificationPinView.clear()
            binding.verificationPinView.showError(getString(R.string.wrong_verification_pin))
            showError(
                getString(R.string.dialog_incorrect_verification),
                getString(R.string.dialog_try_again)
            )
        }
        state.invalidWhatsAppVerification?.consume {
            binding.verificationPinView.clear()
            binding.verificationPinView.showError(getString(R.string.verification_failed))
            showError(
                getString(R.string.dialog_incorrect_verification),
                getString(R.string.dialog_try_again)
            )
        }
        // On success the sign-up is tracked, InitializationActivity starts with the completion
        // payload, and the host activity finishes so this flow can't be returned to.
        state.verificationCompleted?.consume {
            viewModel.trackRegistrationFinished(args.countryCode, args.isNewUser)
            startActivity(InitializationActivity.getIntent(requireContext(), it))
            activity?.finish()
        }

        // The view model decides from the error code. One path opens the recovery modal and stays
        // on this screen. The other shows the message, flags the previous entry with
        // "navigation_popped" and pops back to it.
        state.startingVerificationError?.consume {
            val shouldOpenAccountRecoveryModal =
                viewModel.shouldOpenAccountRecoveryModal(state.startingVerificationErrorCode)
            if (shouldOpenAccountRecoveryModal) {
                accountRecoveryErrorMessage.value = it
                showAccountRecoveryModalFlag.value = true
            } else {
                showError(message = it)
                (findNavController().previousBackStackEntry)?.savedStateHandle?.set(
                    "navigation_popped",
                    true
                )
                findNavController().popBackStack()
            }
        }

        state.error?.consume {
            showError(message = it)
        }

        state.smsAutomaticallyRead?.consume {
            viewModel.trackSmsAutomaticallyRead(args.countryCode, args.isNewUser)
        }

        // Called on every render, so the system back action stays blocked for as long as states
        // arrive.
        disableBackPress()
    }

    /**
     * Method 1 also controls the "or" label and the alternative-methods header, because they only
     * make sense when at least one alternative exists.
     */
    private fun showAvailableMethod1(method: VerificationMethod?) {
        if (method == null) {
            binding.orLabel.visibility = View.GONE
            binding.getCodeViaAlternativeMethods.visibility = View.GONE
            binding.method1.visibility = View.GONE
        } else {
            binding.orLabel.visibility = View.VISIBLE
            binding.getCodeViaAlternativeMethods.visibility = View.VISIBLE
            binding.method1.visibility = View.VISIBLE
            renderAvailableMethod(binding.method1, method)
        }
    }

    /**
     * The separator only appears between two links, so it follows method 2.
     */
    private fun showAvailableMethod2(method: VerificationMethod?) {
        if (method == null) {
            binding.method2.visibility = View.GONE
            binding.verticalSeparator.visibility = View.GONE
        } else {
            binding.verticalSeparator.visibility = View.VISIBLE
            binding.method2.visibility = View.VISIBLE
            renderAvailableMethod(binding.method2, method)
        }
    }

    /**
     * Methods other than WHATS_APP, SMS and CALL keep whatever text the view had, but they still
     * get the click listener below.
     */
    private fun renderAvailableMethod(view: TextView, method: VerificationMethod) {
        when (method) {
            VerificationMethod.WHATS_APP -> {
                view.text = getString(R.string.whatsapp)
            }
            VerificationMethod.SMS -> {
                // With orchestration enabled, the SMS option shows a generic message-channel label
                // instead of the SMS label.
                if (viewModel.isWhatsAppSmsOrchestrationEnabled()) {
                    view.text = getString(R.string.message_channel)
                } else {
                    view.text = getString(R.string.sms)
                }
            }
            VerificationMethod.CALL -> view.text = getString(R.string.voicecall)
            else -> {}
        }
        // The chosen method and a popped flag are written to the previous entry, which reads them
        // after the pop to switch verification mode.
        view.setOnClickListener {
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "switchModeTo",
                method
            )
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "navigation_popped",
                true
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Uses the activity's fragment manager rather than the child manager, so the loader is found
     * and removed across renders by tag alone. The context is cast to FragmentActivity, so the
     * host must be one.
     */
    private fun renderLoader(
        isLoading: Boolean,
        loadingMessage: String,
        verificationMethod: VerificationMethod
    ) {
        // The lambda's string form serves as a fixed fragment tag for the loader dialog
        val loaderTag = { VerificationLoaderDialog::class.java.simpleName }
        val tag = loaderTag.toString()
        val dialog =
            (context as FragmentActivity).supportFragmentManager.findFragmentByTag(tag)
        // Adds a loader only when loading and none is shown; when not loading an existing
        // loader is removed. State loss is allowed so these commits don't throw if a render
        // arrives after the activity has saved its state.
        if (isLoading && dialog == null) {
            val softwarePinDialog = VerificationLoaderDialog.newInstance(
                loadingMessage,
                verificationMethod,
                viewModel.isWhatsAppSmsOrchestrationEnabled()
            )
            (context as FragmentActivity).supportFragmentManager.beginTransaction()
                .add(softwarePinDialog, tag)
                .commitAllowingStateLoss()
        } else if (!isLoading) dialog?.let {
            (context as FragmentActivity).supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Any length of zero or below hides the PIN view. In both cases the change-number link is
     * shown.
     */
    private fun renderPin(pinLength: Int) {
        if (pinLength > 0) {
            binding.verificationPinView.visibility = View.VISIBLE
            binding.verificationPinView.setPinLength(pinLength)
            binding.verificationPinView.openKeyboard()
            // The callback is replaced on each pinLength event. It validates the entered PIN
            // against the userId and verification method from the arguments, not the method from
            // the current state.
            binding.verificationPinView.setCallback(
                object : VerificationPinView.VerificationPinViewCallback {
                    override fun onVerificationPinEntered(pin: String) {
                        viewModel.processAction(
                            UserVerificationProcessViewAction.ValidateVerificationPinAction(
                                pin,
                                args.userId,
                                args.verificationMethod
                            )
                        )
                    }
                }
            )
            binding.changePhoneNumber.visibility = View.VISIBLE
        } else {
            binding.verificationPinView.visibility = View.GONE
            binding.changePhoneNumber.visibility = View.VISIBLE
        }
    }

    /**
     * The snackbar is anchored to the activity's root view. If the fragment is detached and there
     * is no activity, nothing is shown. A null title gives a message-only snackbar.
     */
    private fun showError(title: String? = null, message: String) {
        activity?.window?.decorView?.rootView?.let {
            TwilioSnackbar.make(
                it,
                title,
                message,
                0,
                snackbarOption = TwilioSnackbarOption.ERROR
            ).show()
        }
    }
}
