/*
 * Shows a loading dialog that cannot be cancelled, naming the verification method in progress with
 * a matching logo. newInstance packs the label text, the VerificationMethod value and an
 * orchestration flag into the arguments Bundle. onViewCreated reads all three back, bolds the
 * method name inside the label for WhatsApp and SMS, and picks a logo for each method.
 * requireArguments throws when no arguments were set, so the dialog has to be built through
 * newInstance.
 */
package com.zendetra.authy.ui.dialogs

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.DialogFragment

import com.zendetra.authy.R
import com.zendetra.authy.databinding.VerificationDialogLoaderBinding
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod.CALL
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod.PUSH
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod.SMS
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod.WHATS_APP
import com.zendetra.authy.extensions.viewBinding

class VerificationLoaderDialog : DialogFragment(R.layout.verification_dialog_loader) {

    val binding: VerificationDialogLoaderBinding by viewBinding(
        VerificationDialogLoaderBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = false

        val verificationMethodString = requireArguments()
            .getString(VERIFICATION_METHOD_TEXT)
        // The cast is to a nullable type, so a missing method entry is not an error here and goes
        // to the else branch.
        val verificationMethod = requireArguments().getSerializable(VERIFICATION_METHOD)
                as VerificationMethod?
        val isWhatsAppSmsOrchestrationToggle =
            requireArguments().getBoolean(IS_WHATSAPP_SMS_ORCHESTRATION)

        // Only the WhatsApp and SMS branches add a bold span to this copy; the other branches show
        // the plain string.
        val verificationMethodText = SpannableString(verificationMethodString)
        verificationMethodString?.let { method ->
            when (verificationMethod) {
                WHATS_APP -> {
                    val whatsAppString = view.resources.getString(R.string.whatsapp)
                    // For example, if the label is "Sending code via WhatsApp" and the whatsapp
                    // resource reads "WhatsApp", only that word becomes bold.
                    makeTextBold(verificationMethodText, whatsAppString)
                    binding.verificationMethod.text = verificationMethodText
                    binding.verificationMethodLogo.setImageResource(R.drawable.verification_whatsapp)
                }
                SMS -> {
                    val smsString = view.resources.getString(R.string.sms)
                    makeTextBold(verificationMethodText, smsString)
                    binding.verificationMethod.text = verificationMethodText
                    // With orchestration on, SMS gets the general message icon instead of the
                    // SMS-specific one.
                    if (isWhatsAppSmsOrchestrationToggle) {
                        binding.verificationMethodLogo.setImageResource(
                            R.drawable.verification_message
                        )
                    } else {
                        binding.verificationMethodLogo
                            .setImageResource(R.drawable.verification_sms)
                    }

                }
                PUSH -> {
                    binding.verificationMethod.text = method
                    binding.verificationMethodLogo.setImageResource(R.drawable.verification_push)
                }
                CALL -> {
                    binding.verificationMethod.text = method
                    binding.verificationMethodLogo.setImageResource(R.drawable.verification_call)
                }
                else -> {
                    // Any other method, including a null one, gets the static loader image.
                    binding.verificationMethod.text = method
                    binding.verificationMethodLogo.setImageResource(R.drawable.loader_static)
                }
            }
        }
    }

    /**
     * Bolds only the first match of methodName. If the name is absent, indexOf returns -1 and the
     * text stays plain. The match is case-sensitive, so the resource string must be spelled
     * exactly as in the label.
     */
    private fun makeTextBold(
        verificationMethodText: SpannableString,
        methodName: String,
    ) {
        val startIndex = verificationMethodText.indexOf(methodName)
        if (startIndex >= 0) {
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span does not become
            // bold.
            verificationMethodText.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                startIndex + methodName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    companion object {
        private const val VERIFICATION_METHOD_TEXT = "extras.method_text"
        private const val VERIFICATION_METHOD = "extras.method"
        private const val IS_WHATSAPP_SMS_ORCHESTRATION = "extras.is_whatsapp_sms_orchestration"

        /**
         * title is the full label shown in the dialog. verificationMethod is stored as a
         * Serializable, which is why onViewCreated casts it back.
         */
        fun newInstance(
            title: String,
            verificationMethod: VerificationMethod,
            isWhatsAppSmsOrchestration: Boolean
        ) = VerificationLoaderDialog().apply {
            arguments = Bundle().apply {
                putString(VERIFICATION_METHOD_TEXT, title)
                putSerializable(VERIFICATION_METHOD, verificationMethod)
                putBoolean(IS_WHATSAPP_SMS_ORCHESTRATION, isWhatsAppSmsOrchestration)
            }
        }
    }
}
