/*
 * Runs a fingerprint scan through the LockManager inside a non-cancellable dialog and reports the
 * results to the host Activity or Fragment. The Builder stores a Mode in the fragment arguments,
 * and onCreateDialog injects dependencies, reads that mode and sets up the views. onStart
 * subscribes to the LockManager stream chosen by the mode, and onStop ends that subscription. Each
 * emitted event updates the icon and status text; final events reach the host listener only after
 * the icon animation ends. The host context must implement
 * OnFingerprintAuthenticationEventListener, or onAttach throws.
 */
package com.zendetra.authy.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.lock.LockManager
import com.zendetra.authy.models.fingerprint.FingerprintAuthenticationEvent
import com.zendetra.authy.models.fingerprint.FingerprintAuthenticationState
import com.zendetra.authy.ui.FingerprintView

import javax.inject.Inject

import rx.Subscriber
import rx.Subscription

/**
 * This dialog's purpose is to pass a user's fingerprint input to the LockManager and to report the result to the host
 * Activity or Fragment.
 */
class ValidateFingerprintDialog : DialogFragment() {
    /**
     * Interface implemented by the Activity or Fragment which receives calls from [ValidateFingerprintDialog].
     */
    interface OnFingerprintAuthenticationEventListener {
        /**
         * The host receives CANCEL as soon as the button is tapped, and SUCCESS or any other final
         * state after its animation ends; RECOVERABLE_ERROR and FINGER_NOT_RECOGNIZED are never
         * forwarded.
         */
        fun onFingerprintAuthenticationEvent(fingerprintAuthenticationEvent: FingerprintAuthenticationEvent)
    }

    /**
     * This [ValidateFingerprintDialog] has two possible operating modes, which are as follows:
     * VALIDATE - Validates a fingerprint through [LockManager.validateFingerprint];
     * UNLOCK (default) - Authenticates a fingerprint through [LockManager.authenticateFingerprint].
     */
    enum class Mode {
        VALIDATE, UNLOCK
    }

    /**
     * Assigned in onAttach, which runs before onCreateDialog, so the button listener and animation
     * callbacks can use it.
     */
    private lateinit var callback: OnFingerprintAuthenticationEventListener

    /**
     * Filled by the DI component in onCreateDialog; onStart depends on it already being set.
     */
    @Inject
    internal lateinit var lockManager: LockManager

    lateinit var fingerprintIcon: FingerprintView
    lateinit var useProtectionPinButton: Button
    lateinit var fingerprintScanStatus: TextView
    lateinit var fingerprintTitle: TextView
    lateinit var fingerprintSubtitle: TextView
    lateinit var fingerprintDescription: TextView
    /**
     * Read from the arguments in onCreateDialog; onStart reads it again to pick the stream.
     */
    lateinit var mode: Mode
    /**
     * Assigned in each onStart and released in onStop, so each visible period has exactly one live
     * subscription.
     */
    private lateinit var fingerprintSubscription: Subscription

    /**
     * The tag lookup stops a second copy from being shown; the companion dismiss finds the dialog
     * through the same TAG.
     */
    fun showIfNotPresent(fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            show(fragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Authy.getDiComponent(activity as Context).inject(this)

        // The dialog can't be cancelled; it is left through the fingerprint scan or its button.
        this.isCancelable = false

        // The arguments must hold a Mode, as Builder.build provides; if they don't, this cast
        // throws instead of falling back to a default.
        mode = arguments?.getSerializable(ARG_FINGERPRINT_MODE) as Mode

        val builder = AlertDialog.Builder(activity as Context)
        // No parent is passed because the AlertDialog becomes the view's container through
        // setView.
        val view = LayoutInflater.from(activity as Context).inflate(R.layout.validate_fingerprint_dialog, null)
        builder.setView(view)

        initViews(view)
        // initViews has to run first, because updateViews writes to the lateinit view fields it
        // assigns.
        updateViews(mode)

        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement the listener; a failed cast is thrown again with a message
        // naming the context.
        try {
            // Instantiate the OnFingerprintAuthenticationEventListener so we can send events to the host
            callback = context as OnFingerprintAuthenticationEventListener
        } catch (e: ClassCastException) {
            // The context doesn't implement the interface, throw exception
            throw ClassCastException("$context must implement OnFingerprintAuthenticationEventListener")
        }
    }

    override fun onStart() {
        super.onStart()

        // UNLOCK uses authenticateFingerprint; any other mode, which can only be VALIDATE, uses
        // validateFingerprint.
        val observable = if (mode == Mode.UNLOCK) lockManager.authenticateFingerprint() else lockManager.validateFingerprint()
        // A new subscription is made each time the dialog starts, so the scan starts again when
        // the dialog becomes visible after a stop.
        fingerprintSubscription = observable
                .subscribe(object : Subscriber<FingerprintAuthenticationEvent>() {
                    override fun onCompleted() {
                    }

                    override fun onNext(fingerprintAuthenticationEvent: FingerprintAuthenticationEvent) {
                        handleFingerprintEvent(fingerprintAuthenticationEvent)
                    }

                    override fun onError(e: Throwable) {
                        // A stream error becomes an ERROR event carrying the message, or an empty
                        // string if there is none; it goes through the else branch of
                        // handleFingerprintEvent, so the host gets it once the error animation
                        // ends.
                        handleFingerprintEvent(FingerprintAuthenticationEvent(FingerprintAuthenticationState.ERROR, e.message ?: ""))
                    }
                })
    }

    /**
     * Unsubscribing here stops scan events from updating views while the dialog is not visible.
     */
    override fun onStop() {
        unsubscribeFingerprintEvents()
        super.onStop()
    }

    private fun updateViews(mode: Mode) {
        fingerprintIcon.state = FingerprintView.STATE.SCAN
        // The CANCEL event is sent immediately, with no animation, and the dialog is not dismissed
        // here; the host decides what happens next.
        useProtectionPinButton.setOnClickListener {
            // Respond to the cancel action on the button making sure to send a FingerprintAuthenticationState.CANCEL
            callback.onFingerprintAuthenticationEvent(FingerprintAuthenticationEvent(FingerprintAuthenticationState.CANCEL))
        }

        // VALIDATE shows the subtitle and description and labels the button with the platform
        // Cancel text; UNLOCK hides both and uses its own button label.
        when (mode) {
            ValidateFingerprintDialog.Mode.VALIDATE -> {
                fingerprintTitle.setText(R.string.protection_pin_config_fingerprint_enable_dialog_title)
                fingerprintDescription.visibility = View.VISIBLE
                fingerprintSubtitle.visibility = View.VISIBLE

                fingerprintSubtitle.setText(R.string.protection_pin_config_fingerprint_enable_dialog_subtitle)
                fingerprintDescription.setText(R.string.protection_pin_config_fingerprint_enable_dialog_description)
                useProtectionPinButton.setText(android.R.string.cancel)
            }

            ValidateFingerprintDialog.Mode.UNLOCK -> {
                fingerprintTitle.setText(R.string.protection_pin_config_fingerprint_dialog_title)
                fingerprintDescription.visibility = View.GONE
                fingerprintSubtitle.visibility = View.GONE

                useProtectionPinButton.setText(R.string.protection_pin_config_fingerprint_dialog_button)
            }
        }
    }

    private fun initViews(view: View) {
        fingerprintIcon = view.findViewById<View>(R.id.fingerprintIcon) as FingerprintView
        useProtectionPinButton = view.findViewById<View>(R.id.goToSettingsButton) as Button
        fingerprintScanStatus = view.findViewById<View>(R.id.fingerprintScanStatus) as TextView
        fingerprintTitle = view.findViewById<View>(R.id.fingerprintTitle) as TextView
        fingerprintSubtitle = view.findViewById<View>(R.id.fingerprintSubtitle) as TextView
        fingerprintDescription = view.findViewById<View>(R.id.fingerprintDescription) as TextView
    }

    /**
     * Only SUCCESS and the unlisted final states send the event; RECOVERABLE_ERROR and
     * FINGER_NOT_RECOGNIZED only show an error while scanning continues.
     */
    private fun handleFingerprintEvent(fingerprintAuthenticationEvent: FingerprintAuthenticationEvent) {
        when (fingerprintAuthenticationEvent.state) {
            FingerprintAuthenticationState.SUCCESS -> {
                animateFingerprintViewAndSendCallbackEvent(fingerprintAuthenticationEvent, FingerprintView.STATE.SUCCESS)
            }

            FingerprintAuthenticationState.RECOVERABLE_ERROR -> {
                // Display dialog error, keep scanning without sending a callback event.
                animateFingerprintViewAndSendCallbackEvent(fingerprintAuthenticationEvent, FingerprintView.STATE.ERROR, false)
            }

            FingerprintAuthenticationState.FINGER_NOT_RECOGNIZED -> {
                // Display dialog error, keep scanning without sending a callback event.
                animateFingerprintViewAndSendCallbackEvent(fingerprintAuthenticationEvent, FingerprintView.STATE.ERROR, false)
            }

            else -> animateFingerprintViewAndSendCallbackEvent(fingerprintAuthenticationEvent, FingerprintView.STATE.ERROR)
        }
    }

    private fun unsubscribeFingerprintEvents() {
        // The check skips a second unsubscribe on a subscription that has already ended.
        if (!fingerprintSubscription.isUnsubscribed) {
            fingerprintSubscription.unsubscribe()
        }
    }

    /**
     * Starts the fingerprint icon animation. Will send a callback to the implementing Activity/Fragment if and only if [sendEvent] is true.
     */
    private fun animateFingerprintViewAndSendCallbackEvent(fingerprintAuthenticationEvent: FingerprintAuthenticationEvent,
                                                           state: FingerprintView.STATE,
                                                           sendEvent: Boolean = true) {

        // Each call replaces the previous callback, so if events arrive close together, only the
        // latest event is delivered when its animation ends.
        fingerprintIcon.animationCallback = object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                super.onAnimationEnd(drawable)
                // Clearing the callback makes the event fire at most once per animation.
                fingerprintIcon.animationCallback = null
                if(sendEvent) {
                    callback.onFingerprintAuthenticationEvent(fingerprintAuthenticationEvent)
                }
            }
        }

        // The callback is in place before the icon state changes.
        updateFingerprintStatusView(fingerprintAuthenticationEvent, state)
    }

    /**
     * The icon state comes from the caller, while the text and button state follow the event's own
     * state; for example, FINGER_NOT_RECOGNIZED and ERROR both fall into the else branch and show
     * the not-recognized text.
     */
    private fun updateFingerprintStatusView(event: FingerprintAuthenticationEvent, state: FingerprintView.STATE) {
        fingerprintIcon.state = state

        when (event.state) {
            FingerprintAuthenticationState.SUCCESS -> {
                fingerprintScanStatus.setText(R.string.protection_pin_config_fingerprint_dialog_recognized)
                setTextColorForView(fingerprintScanStatus, R.color.affirmative)
                // Disabling the button after a success stops a CANCEL from following the SUCCESS
                // that is still waiting for its animation to end.
                useProtectionPinButton.isEnabled = false
            }

            FingerprintAuthenticationState.RECOVERABLE_ERROR -> {
                // The text comes from the event's helpMessage rather than from a fixed string
                // resource.
                fingerprintScanStatus.text = event.helpMessage
                setTextColorForView(fingerprintScanStatus, R.color.negative)
                useProtectionPinButton.isEnabled = true
            }

            else -> {
                fingerprintScanStatus.setText(R.string.protection_pin_config_fingerprint_dialog_error_not_recognized)
                setTextColorForView(fingerprintScanStatus, R.color.negative)
                useProtectionPinButton.isEnabled = true
            }
        }
    }

    private fun setTextColorForView(textView: TextView, textColor: Int) {
        // When the fragment is detached the context is null, and the colour change is skipped.
        context?.let { context ->
            textView.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    companion object {
        const val ARG_FINGERPRINT_MODE = "arg_fingerprint_mode"
        const val TAG = "ValidateFingerprintDialog"

        /**
         * Helper method to dismiss an instance of [ValidateFingerprintDialog].
         */
        @JvmStatic
        fun dismiss(fragmentManager: FragmentManager) {
            val fragment = fragmentManager.findFragmentByTag(TAG)
            // isAdded skips fragments that are found by tag but are no longer attached.
            if (fragment != null && fragment.isAdded) {
                (fragment as DialogFragment).dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Use this [ValidateFingerprintDialog.Builder] to build a [ValidateFingerprintDialog] instance for the given
     * [ValidateFingerprintDialog.Mode].
     */
    class Builder {
        /**
         * UNLOCK is used when mode(...) is never called.
         */
        var mode = Mode.UNLOCK
            private set

        fun mode(mode: Mode): Builder {
            this.mode = mode
            return this
        }

        fun build(): ValidateFingerprintDialog {
            val validateFingerprintDialog = ValidateFingerprintDialog()
            val bundle = Bundle()
            // Mode is an enum and therefore Serializable, which lets onCreateDialog read it back
            // with getSerializable.
            bundle.putSerializable(ARG_FINGERPRINT_MODE, mode)
            validateFingerprintDialog.arguments = bundle
            return validateFingerprintDialog
        }
    }
}
