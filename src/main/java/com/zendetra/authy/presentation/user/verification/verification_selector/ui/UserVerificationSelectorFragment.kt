/*
 * Lets a user pick how to verify their account (WhatsApp, SMS, call or an existing device) and
 * forwards that choice to the verification process screen. The view model is built from navigation
 * arguments and pushes state to render, which shows one button per available method and rebuilds
 * their order inside a container through arrangeUI. The first method in the state's list is styled
 * as the primary button, and the show mode decides whether the others are hidden behind a "see
 * more" entry or the first one is opened at once. Navigation arguments are passed on to the next
 * screen, and flags in the back stack entry's saved state coordinate a switch to the WhatsApp
 * selector.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zendetra.analytics.events.RegistrationEvent
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.base.observe
import com.zendetra.authy.base_mvi.di.create
import com.zendetra.authy.base_mvi.presentation.mvi.MVIView
import com.zendetra.authy.databinding.FragmentUserVerificationSelectorBinding
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.extensions.disableBackPress
import com.zendetra.authy.extensions.navigateSafe
import com.zendetra.authy.extensions.supportEdgeToEdge
import com.zendetra.authy.extensions.viewBinding
import com.zendetra.authy.models.verification.ShowMode
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewAction
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewModel
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewState
import com.zendetra.authy.ui.dialogs.LoaderDialog
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class UserVerificationSelectorFragment :
    Fragment(R.layout.fragment_user_verification_selector),
    MVIView<UserVerificationSelectorViewState> {

    val binding by viewBinding(FragmentUserVerificationSelectorBinding::bind)

    private val args: UserVerificationSelectorFragmentArgs by navArgs()

    /**
     * Set in onAttach; it has to be filled before viewModel is first read, because the lazy
     * delegate reads it when the view model is created.
     */
    @Inject
    lateinit var factory: UserVerificationSelectorViewModel.Factory

    /**
     * Created lazily on first access, with this screen's navigation arguments turned into the view
     * model's Arguments.
     */
    val viewModel: UserVerificationSelectorViewModel by viewModels {
        create(
            factory,
            UserVerificationSelectorViewModel.Arguments(
                args.userId,
                args.countryCode,
                args.deviceCount,
                args.multiDevicePushOnly,
            ),
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so that factory is ready before onViewCreated first touches
        // viewModel.
        Authy.getComponentBuilder(context).userVerificationComponent()
            .create()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.viewState.observe(viewLifecycleOwner, ::render)

        supportEdgeToEdge(view, requireContext().getColor(R.color.default_layout_background))
        val navigation = findNavController()

        binding.receiveWhatsApp.setOnClickListener {
            trackVerificationMethodSelected(RegistrationEvent.VerificationMethod.WHATS_APP)
            navigateToVerificationProcess(VerificationMethod.WHATS_APP)
        }

        // Reported to analytics as DEVICE, but it starts the process with the PUSH method.
        binding.useExistingDevice.setOnClickListener {
            trackVerificationMethodSelected(RegistrationEvent.VerificationMethod.DEVICE)
            navigateToVerificationProcess(VerificationMethod.PUSH)
        }

        binding.receiveSms.setOnClickListener {
            trackVerificationMethodSelected(RegistrationEvent.VerificationMethod.SMS)
            navigateToVerificationProcess(VerificationMethod.SMS)
        }

        binding.receiveCall.setOnClickListener {
            trackVerificationMethodSelected(RegistrationEvent.VerificationMethod.CALL)
            navigateToVerificationProcess(VerificationMethod.CALL)
        }

        binding.cannotAccessDeviceButton.setOnClickListener {
            viewModel.processAction(UserVerificationSelectorViewAction.ShowAccountRecoveryModal)
        }
        // Shown only when the arguments mark the user as multi-device with push only.
        binding.cannotAccessDeviceButton.isVisible = args.multiDevicePushOnly

        // Watches a String stored under SWITCH_MODE_TO on this screen's back stack entry; each
        // non-null value opens the WhatsApp selector with that value as its second argument.
        navigation.currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
            SWITCH_MODE_TO,
        )?.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            val action =
                UserVerificationSelectorFragmentDirections.actionVerificationFragmentToWhatsAppSelectorFragment(
                    args.phoneNumber,
                    it,
                    args.userId,
                    args.countryCode,
                    false,
                )
            // The flag is written on this screen's entry before navigating away.
            navigation.currentBackStackEntry?.savedStateHandle?.set(NAVIGATION_POPPED, true)
            // Because NAVIGATION_POPPED is now set, navigateToSelection will not auto-open the
            // first method again when this screen is shown once more.
            navigation.navigateSafe(action)
        }

        // The same SMS button gets a generic message label and icon when orchestration is on, and
        // the SMS-specific ones otherwise.
        if (viewModel.isWhatsAppSmsOrchestrationEnabled()) {
            binding.receiveSms.text = getString(R.string.receive_message)
            binding.receiveSms.icon = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.receive_message,
            )
        } else {
            binding.receiveSms.text = getString(R.string.sms_message)
            binding.receiveSms.icon =
                AppCompatResources.getDrawable(requireContext(), R.drawable.sms_filled)
        }

        disableBackPress()
    }

    private fun trackVerificationMethodSelected(verificationMethod: RegistrationEvent.VerificationMethod) {
        viewModel.trackVerificationMethodSelected(
            requireContext(),
            args.countryCode,
            args.isNewUser,
            verificationMethod,
        )
    }

    private fun navigateToVerificationProcess(verificationMethod: VerificationMethod) {
        val navigation = findNavController()
        navigation.navigateSafe(
            UserVerificationSelectorFragmentDirections.actionVerificationFragmentToUserVerificationProcessFragment(
                args.userId,
                args.countryCode,
                args.phoneNumber,
                verificationMethod,
                args.isNewUser,
                args.deviceCount,
                args.multiDevicePushOnly,
            ),
        )
    }

    /**
     * Runs on every state emission; it sets button visibility, rebuilds the method list, and
     * resyncs the modal and the loader from the same state.
     */
    override fun render(state: UserVerificationSelectorViewState) {
        // WhatsApp needs both the method in the state and the view model's WhatsApp flag, and
        // arrangeUI applies the same check.
        binding.receiveWhatsApp.isVisible =
            state.verificationMethods.contains(VerificationMethod.WHATS_APP) &&
            viewModel.isWhatsAppVerificationEnabled()
        binding.useExistingDevice.isVisible = state.verificationMethods.contains(VerificationMethod.PUSH)
        binding.receiveSms.isVisible =
            state.verificationMethods.contains(VerificationMethod.SMS)

        binding.receiveCall.isVisible =
            state.verificationMethods.contains(VerificationMethod.CALL)

        // An empty list leaves the container as it was, so the auto-select in arrangeUI cannot
        // fire without a method.
        if (state.verificationMethods.isNotEmpty()) {
            arrangeUI(
                state.verificationMode,
                state.verificationMethods.toMutableList(),
            )
        }

        binding.seeMoreText.setOnClickListener {
            seeMoreOptions()
        }

        renderAccountRecoveryModal(state.showAccountRecoveryModal)

        renderLoader(state.isLoading)
    }

    /**
     * The compose content is replaced on each render; when show is false it is empty, which
     * removes the modal. Each button dispatches the dismiss action after navigating, so the next
     * state hides the modal.
     */
    private fun renderAccountRecoveryModal(show: Boolean) {
        binding.composeView.setContent {
            if (show) {
                AccountRecoveryModal(
                    onDismiss = {
                        viewModel.processAction(UserVerificationSelectorViewAction.DismissAccountRecoveryModal)
                    },
                    onPrimaryButtonClick = {
                        // Open device recovery screen
                        val navigation = findNavController()
                        navigation.navigateSafe(
                            UserVerificationSelectorFragmentDirections.actionUserVerificationSelectorToRecoveryDeviceSelectorFragment(),
                        )
                        viewModel.processAction(UserVerificationSelectorViewAction.DismissAccountRecoveryModal)
                    },
                    onSecondaryButtonClick = {
                        // Open Enter recovery code screen
                        val navigation = findNavController()
                        navigation.navigateSafe(
                            UserVerificationSelectorFragmentDirections.actionUserVerificationSelectorToRecoveryCodeVerificationFragment(),
                        )
                        viewModel.processAction(UserVerificationSelectorViewAction.DismissAccountRecoveryModal)
                    },
                )
            }
        }
    }

    /**
     * Moves the binding's method buttons into the container in the state's order. With [SMS, CALL,
     * PUSH] the children end up as SMS, separator, CALL, PUSH, see more.
     */
    private fun arrangeUI(
        showAs: ShowMode,
        methods: MutableList<VerificationMethod>,
    ) {
        val linearLayout = binding.verificationMethodsContainer
        // This list is a mutable copy made in render, so removing WhatsApp here leaves the state
        // unchanged.
        if (methods.contains(VerificationMethod.WHATS_APP) && !viewModel.isWhatsAppVerificationEnabled()) {
            methods.remove(VerificationMethod.WHATS_APP)
        }
        // The container is cleared first so that each re-render adds the same button views again
        // without stacking them.
        linearLayout.removeAllViews()

        for (i in IntRange(0, methods.size - 1)) {
            // Add view separator on second entry in the list
            if (i == 1) linearLayout.addView(binding.prioritySeparator)
            val verificationMethod = methods[i]
            when (verificationMethod) {
                VerificationMethod.WHATS_APP -> addVerificationMethodButton(
                    linearLayout,
                    i,
                    binding.receiveWhatsApp,
                )
                VerificationMethod.SMS -> addVerificationMethodButton(
                    linearLayout,
                    i,
                    binding.receiveSms,
                )
                VerificationMethod.CALL -> addVerificationMethodButton(
                    linearLayout,
                    i,
                    binding.receiveCall,
                )
                VerificationMethod.PUSH -> addVerificationMethodButton(
                    linearLayout,
                    i,
                    binding.useExistingDevice,
                )
                else -> {}
            }
        }

        // "See more" is added only when a second method exists to reveal.
        if (methods.size > 1) linearLayout.addView(binding.seeMoreText)

        // With exactly two methods the separator is still added but hidden. From three methods on
        // it is visible.
        if (methods.size > 2) {
            binding.prioritySeparator.isVisible = true
        } else {
            binding.prioritySeparator.isVisible = false
        }

        when (showAs) {
            ShowMode.SHOW_FIRST_ONLY -> {
                // Hide everything between the first method and the trailing "see more" entry
                for (i in IntRange(1, binding.verificationMethodsContainer.childCount - 2)) {
                    linearLayout.getChildAt(i).isVisible = false
                }
                binding.seeMoreText.isVisible = true
            }
            ShowMode.AUTO_SELECT_FIRST -> {
                // Opens the first method, unless navigateToSelection finds the NAVIGATION_POPPED
                // flag.
                navigateToSelection(methods)

                binding.seeMoreText.isVisible = false
            }
            else -> {
                binding.seeMoreText.isVisible = false
            }
        }
    }

    /**
     * Each button gets full width and a fixed 60dp height. Only the button at position 0 is given
     * the primary style.
     */
    private fun addVerificationMethodButton(
        linearLayout: LinearLayout,
        pos: Int,
        button: MaterialButton,
    ) {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        params.height = resources.getDimensionPixelSize(
            R.dimen.material_outlined_button_height_60dp,
        )

        params.bottomMargin = 0
        button.layoutParams = params
        linearLayout.addView(button)

        if (pos == 0) {
            makeButtonPrimary(button)
        }
    }

    /**
     * Adds a loader dialog through the activity's fragment manager when loading and none is found
     * under the tag. It returns right away so the remove branch cannot undo the add. In every
     * other case it removes any loader that is found.
     */
    private fun renderLoader(isLoading: Boolean) {
        val loaderTag = {}
        val loaderSheetTag = loaderTag.toString()

        val loaderDialog =
            (context as FragmentActivity).supportFragmentManager.findFragmentByTag(
                loaderSheetTag,
            )

        if (isLoading && loaderDialog == null) {
            LoaderDialog.newInstance(getString(R.string.loading)).apply {
                (this@UserVerificationSelectorFragment.context as FragmentActivity).supportFragmentManager
                    .beginTransaction()
                    .add(this, loaderSheetTag)
                    .commitAllowingStateLoss()
            }
            return
        }

        if (loaderDialog != null) {
            (context as FragmentActivity).supportFragmentManager
                .beginTransaction()
                .remove(loaderDialog)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Any non-null value stored under NAVIGATION_POPPED blocks the auto-selection, whatever its
     * value.
     */
    private fun navigateToSelection(methods: List<VerificationMethod>) {
        if (findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>(
                NAVIGATION_POPPED,
            ) != null
        ) {
            return
        }
        if (methods.firstOrNull() != null) {
            navigateToVerificationProcess(methods.first())
        }
    }

    /**
     * Reveals every child of the container, including the separator, and then hides the "see more"
     * entry itself.
     */
    private fun seeMoreOptions() {
        for (i in IntRange(0, binding.verificationMethodsContainer.childCount - 1)) {
            binding.verificationMethodsContainer.getChildAt(i).isVisible = true
        }

        binding.seeMoreText.isVisible = false
    }

    /**
     * WhatsApp gets its own fill color and every other method gets the SMS color. Text and icon
     * turn white, and a stroke width of 0 removes the outline.
     */
    private fun makeButtonPrimary(currentButton: MaterialButton) {
        if (currentButton == binding.receiveWhatsApp) {
            currentButton.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.whatsapp_primary,
                ),
            )
        } else {
            currentButton.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.sms_primary,
                ),
            )
        }
        currentButton.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white,
            ),
        )
        currentButton.setIconTintResource(R.color.white)
        currentButton.strokeWidth = 0
    }

    companion object {
        /**
         * Saved-state key written on this screen's entry before it navigates to the WhatsApp
         * selector, and read by navigateToSelection.
         */
        const val NAVIGATION_POPPED = "navigation_popped"
        /**
         * Saved-state key whose String value is observed to start the WhatsApp selector.
         */
        const val SWITCH_MODE_TO = "switchModeTo"
    }
}
