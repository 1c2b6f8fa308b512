/*
 * Runs the email one-time-code check for a signed-in user on a Compose screen. Navigation
 * arguments supply the user id, email, country code, phone number and reminder flag. The screen's
 * resend and submit callbacks pass these to the view model, and the view model's state stream
 * drives the UI. Creating the view requests a code and records a start event. The screen then
 * reports failure, which is tracked and shown in a snackbar, or success, which is tracked before
 * moving on.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.ui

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
import com.zendetra.authy.R
import com.zendetra.authy.extensions.navigateSafe
import com.zendetra.authy.extensions.supportEdgeToEdge
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.viewmodel.AuthEmailValidationViewModel
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.viewmodel.AuthEmailValidationViewState
import com.zendetra.authy.ui.snackbar.TwilioSnackbar
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption
import javax.inject.Inject

class AuthenticatedEmailValidationFragment : Fragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val args: AuthenticatedEmailValidationFragmentArgs by navArgs()
    /**
     * Created lazily through the injected factory on first access, and scoped to this fragment by
     * the standard viewModels delegate.
     */
    val viewModel: AuthEmailValidationViewModel by viewModels { factory }

    /**
     * Injection must happen here, before onCreateView reads viewModel, because the delegate reads
     * factory on first access and an unset lateinit property throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Authy.getComponentBuilder(context)
            .authEmailValidationComponent()
            .create()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposing with the view tree's lifecycle frees the composition when the fragment's view
        // is destroyed, even while the fragment stays on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The default state is shown until the view model's flow emits its first value.
            val uiState by viewModel.state.collectAsState(initial = AuthEmailValidationViewState())
            AuthenticatedEmailVerificationScreen(
                uiState = uiState,
                email = args.email,
                onResendClick = {
                    viewModel.resendOtp(args.userId, args.email)
                },
                onOtpSubmit = { otp ->
                    viewModel.verifyOtp(args.userId, otp, args.email)
                },
                onVerifyFailure = { message ->
                    viewModel.trackEmailValidationFailed(args.countryCode, args.fromReminder)
                    showErrorToast(message)
                },
                onVerifySuccess = {
                    viewModel.trackEmailValidationSucceeded(args.countryCode, args.fromReminder)
                    proceedToNextPage()
                },
            )
        }
    }.also {
        // Runs after the ComposeView is built and before it is returned, on every call to
        // onCreateView.
        viewModel.sendOtp(args.userId, args.email)
        viewModel.trackEmailValidationStarted(
            args.countryCode,
            args.fromReminder
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        supportEdgeToEdge(view, requireContext().getColor(R.color.default_layout_background))
    }

    /**
     * Attaches the snackbar to the activity's root view rather than the fragment's view, so it is
     * placed against the whole window.
     */
    private fun showErrorToast(message: String) {
        TwilioSnackbar.make(
            requireActivity().window.decorView.rootView,
            message,
            0,
            TwilioSnackbarOption.ERROR
        ).show()
    }

    private fun proceedToNextPage() {
        // From a reminder, success opens the tokens screen and finishes the host activity.
        // Otherwise the flow moves on to phone verification with the same user id, country code,
        // phone number and email.
        if (args.fromReminder) {
            startActivity(NewTokensActivity.getIntent(requireContext(), true))
            requireActivity().finish()
        } else {
            findNavController().navigateSafe(
                AuthenticatedEmailValidationFragmentDirections
                    .actionEmailVerificationFragmentToPhoneVerificationFragment(
                        args.userId,
                        args.countryCode,
                        args.phoneNumber,
                        args.email
                    )
            )
        }
    }
}
