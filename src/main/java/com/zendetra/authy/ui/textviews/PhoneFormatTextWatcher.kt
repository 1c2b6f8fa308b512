/*
 * Reformats a phone number field as it is edited. afterTextChanged strips hyphens, hyphenates the
 * digits again from the right, and passes the new text and an end-of-text cursor position to the
 * EditTextListener. The ignoreTextChange flag stops a change made through the listener from being
 * reformatted again.
 */
package com.zendetra.authy.ui.textviews

import android.text.Editable
import android.text.TextWatcher

class PhoneFormatTextWatcher (
    private val editTextListener: EditTextListener
) : TextWatcher {

    /**
     * True only while afterTextChanged is writing the formatted text back, so any nested call that
     * this write triggers does nothing.
     */
    private var ignoreTextChange = false

    override fun afterTextChanged(s: Editable) {
        val currentText = s.toString()
        if(!ignoreTextChange) {
            ignoreTextChange = true
            val formattedPhone = currentText.applyPhoneFormat()
            editTextListener.setText(formattedPhone)
            // Empty text gets no selection call.
            if(formattedPhone.isNotEmpty()) {
                editTextListener.setSelection(formattedPhone.length)
            }
            ignoreTextChange = false
        }
    }

    // Hyphenates from the right: the last four digits, then groups of three.
    private fun String.applyPhoneFormat(): String {
        val increment = 4
        val minimumDigitsToAddTheHyphen = increment + 1
        val positionOfLastDigit = 4
        // Only hyphens are removed, so any other character stays and is grouped as if it were a
        // digit.
        val phone = replace("-", "")
        return if(phone.length <= increment) phone
        else {
            val backwardsFormattedPhone = StringBuilder()
            for(index in phone.length-1 downTo 0) {
                if(index > phone.length - minimumDigitsToAddTheHyphen) {
                    backwardsFormattedPhone.append(phone[index])
                }
                else if(index == phone.length - increment) {
                    backwardsFormattedPhone.append("-")
                    backwardsFormattedPhone.append(phone[index])
                }
                else {
                    // The builder holds the text reversed, and (length - 4) % 4 == 0 marks every
                    // fourth slot after the last four digits. For example, 1234567 builds
                    // 7654-321, which reverses to 123-4567.
                    if((backwardsFormattedPhone.length - positionOfLastDigit) % increment == 0) {
                        backwardsFormattedPhone.append("-")
                    }
                    backwardsFormattedPhone.append(phone[index])
                }
            }
            backwardsFormattedPhone.reverse().toString()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
    }

    interface EditTextListener {

        fun setText(formattedPhone: String)

        fun setSelection(length: Int)
    }
}
