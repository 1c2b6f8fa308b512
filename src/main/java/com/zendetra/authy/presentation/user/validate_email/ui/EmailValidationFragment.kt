/*
 * Shows an email one-time-code check as a Compose screen inside a fragment. Its inputs come from
 * navigation arguments: user id, email, country code, phone number and a reminder flag. Injection
 * in onAttach has to finish before the view model is first read, because the lazy view model
 * delegate builds it from the injected factory. Creating the view starts collecting state, sends a
 * code and records a start event. Screen callbacks go to view model calls, and success or skip
 * goes to proceedToNextPage, which either opens the token activity or moves on to phone
 * verification.
 */
package com.zendetra.authy.presentation.user.validate_email.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zendetra.authy.Authy
import com.zendetra.authy.extensions.disableBackPress
import com.zendetra.authy.extensions.navigateSafe
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.presentation.user.validate_email.mvvm.EmailValidationViewModel
import com.zendetra.authy.presentation.user.validate_email.mvvm.EmailValidationViewState
import com.zendetra.authy.ui.snackbar.TwilioSnackbar
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption
import javax.inject.Inject

class EmailValidationFragment : Fragment() {

    /**
     * The viewModels delegate reads this on first access, so it must be set before viewModel is
     * touched.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val args: EmailValidationFragmentArgs by navArgs()

    val viewModel: EmailValidationViewModel
            by viewModels { factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach so the factory exists before onCreateView reads viewModel.
        Authy.getComponentBuilder(context)
            .emailValidationComponent()
            .create()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle, not the fragment's, so a
            // view destroyed on the back stack does not keep its composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Compose shows a default state until the view model's flow first emits.
                val viewState by viewModel.state.collectAsState(initial = EmailValidationViewState())

                EmailVerificationScreen(
                    viewState = viewState,
                    email = args.email,
                    listener = object : EmailValidationScreenListener {

                        override fun changeEmail() {
                            viewModel.trackEditEmailButtonClick()
                            // Editing the email means going back to the previous back-stack entry,
                            // not navigating to a new screen.
                            findNavController().popBackStack()
                        }

                        override fun requestOtp() = viewModel.resendOtp(args.userId)

                        override fun verifyOtp(otp: String) =
                            viewModel.verifyOtp(userId = args.userId, otp = otp)

                        // Skipping moves on the same way as a successful check, but records a skip
                        // instead.
                        override fun skipOtp() {
                            proceedToNextPage()
                            viewModel.onSkipEmailValidation()
                            viewModel.trackEmailValidationSkipped(
                                countryCode = args.countryCode,
                                hasStartedFromReminder = args.fromReminder
                            )
                        }

                        // The screen calls this after a successful verification, and the next page
                        // is chosen by the reminder flag.
                        override fun onEmailVerified() {
                            viewModel.trackEmailValidationSucceeded(
                                countryCode = args.countryCode,
                                hasStartedFromReminder = args.fromReminder
                            )
                            proceedToNextPage()
                        }

                        // Each error is both tracked and shown to the user.
                        override fun onError(error: String) {
                            viewModel.trackEmailValidationFailed(
                                countryCode = args.countryCode,
                                hasStartedFromReminder = args.fromReminder
                            )
                            showErrorToast(error)
                        }
                    }
                )
            }

            // This runs every time the view is created, so recreating the view from the back stack
            // sends another code.
            viewModel.sendOtp(args.userId)
            viewModel.trackEmailValidationStarted(
                countryCode = args.countryCode,
                hasStartedFromReminder = args.fromReminder
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With back disabled, the user can leave only by changing the email, skipping or
        // verifying.
        disableBackPress()
    }

    private fun showErrorToast(message: String) {
        TwilioSnackbar
            .make(
                requireActivity().window.decorView.rootView,
                message,
                0,
                TwilioSnackbarOption.ERROR
            )
            .show()
    }

    private fun proceedToNextPage() {
        when {
            // Started from a reminder, the token activity opens and the host activity finishes, so
            // pressing back cannot return to this flow.
            args.fromReminder -> {
                startActivity(NewTokensActivity.getIntent(requireContext(), true))
                requireActivity().finish()
            }
            else -> {
                // Otherwise the user id, country code and phone number are passed on to the phone
                // verification step.
                val action = EmailValidationFragmentDirections.actionEmailVerificationFragmentToPhoneVerificationFragment(
                    args.userId,
                    args.countryCode,
                    args.phoneNumber
                )
                findNavController().navigateSafe(action)
            }
        }
    }
}
