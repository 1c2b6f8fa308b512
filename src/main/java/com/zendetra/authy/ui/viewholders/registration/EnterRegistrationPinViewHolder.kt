/*
 * Drives a registration PIN entry screen. render applies a ViewState (PIN length, title string and
 * whether the field is enabled). When the VerificationPinView reports a complete PIN, the holder
 * forwards it to the PinHandler and swaps the field for a progress bar. setPinHandler should be
 * called before the user can finish typing; otherwise the PIN is dropped while the spinner still
 * shows.
 */
package com.zendetra.authy.ui.viewholders.registration

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import com.zendetra.authy.R
import com.zendetra.authy.ui.VerificationPinView
import com.zendetra.authy.ui.viewholders.ViewHolder
import com.zendetra.authy.util.KeyboardHelper

class EnterRegistrationPinViewHolder(context: Context)
    : ViewHolder(context), VerificationPinView.VerificationPinViewCallback {

    interface PinHandler {
        fun validatePin(pin: String)
    }

    private var viewState: ViewState? = null
    private var pinHandler: PinHandler? = null
    /**
     * Stays at 6 until the first render replaces it with the state's pinLength.
     */
    private var pinLength = 6

    @BindView(R.id.registrationPinTitle) lateinit var registrationPinTitle: TextView
    @BindView(R.id.registrationPinDescription) lateinit var registrationPinDescription: TextView
    @BindView(R.id.progressBar) lateinit var progressBar: ProgressBar
    @BindView(R.id.registrationPinView) lateinit var verificationPinView: VerificationPinView

    override fun onVerificationPinEntered(pin: String) {
        // The PIN is handed off first. The field is then hidden with INVISIBLE, which keeps its
        // layout space, while the spinner shows and the keyboard closes.
        pinHandler?.validatePin(pin)
        progressBar.visibility = View.VISIBLE
        verificationPinView.visibility = View.INVISIBLE
        KeyboardHelper.hideKeyboard(verificationPinView, context)
    }

    init {
        inflate(R.layout.view_enter_registration_pin)
        // Inflation comes first because the callback is set on a view from the inflated layout.
        verificationPinView.setCallback(this)
    }

    fun render(viewState: ViewState) {
        // Data-class equality skips an identical state, so repeating a state does not clear a PIN
        // being typed or reopen the keyboard.
        if (this.viewState != viewState) {
            this.viewState = viewState
            pinLength = viewState.pinLength
            // The length is a format argument; for example, pinLength 4 fills the enter_pin_code
            // text with 4.
            registrationPinDescription.text = context.getString(R.string.enter_pin_code, pinLength)
            verificationPinView.setPinLength(pinLength)
            if (viewState.enablePinField) {
                progressBar.visibility = View.GONE
                verificationPinView.visibility = View.VISIBLE
                verificationPinView.clear()
                // Posting defers opening the keyboard to a later pass of the UI thread, after this
                // render has made the field visible.
                verificationPinView.post {
                    verificationPinView.openKeyboard()
                }
            } else {
                verificationPinView.visibility = View.INVISIBLE
                progressBar.visibility = View.VISIBLE
            }
            registrationPinTitle.setText(viewState.waitingForMessageId)
        }
    }

    fun setPinHandler(pinHandler: PinHandler) {
        this.pinHandler = pinHandler
    }


    /**
     * JvmOverloads lets Java callers omit enablePinField, which then defaults to true.
     */
    data class ViewState @JvmOverloads constructor(
            val displayError: Boolean,
            val pinLength: Int,
            val waitingForMessageId: Int,
            val enablePinField: Boolean = true
    )
}
