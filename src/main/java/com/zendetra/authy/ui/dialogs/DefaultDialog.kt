/*
 * Builds an AlertDialog from texts kept in the fragment's arguments, so they are read again when
 * the fragment is recreated. The callback is a plain field rather than an argument, so it is null
 * after recreation until it is set again, and until then the positive click does nothing.
 */
package com.zendetra.authy.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A title (optional), a message and one or two buttons. The positive button calls the callback;
 * both buttons close the dialog.
 */
class DefaultDialog : DialogFragment() {

    @JvmField
    var callback: DefaultDialogListener? = null

    fun setCallback(callback: DefaultDialogListener) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(arguments.getCharSequence(ARG_TITLE))
            .setMessage(arguments.getCharSequence(ARG_MESSAGE))
            .setPositiveButton(arguments.getCharSequence(ARG_POSITIVE)) { _, _ ->
                callback?.onPositiveButtonClicked()
            }
        // The negative button is added only when a non-null text was stored; its null listener
        // means a click just closes the dialog.
        arguments.getCharSequence(ARG_NEGATIVE)?.let { builder.setNegativeButton(it, null) }
        return builder.create()
    }

    fun interface DefaultDialogListener {
        fun onPositiveButtonClicked()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_POSITIVE = "positive_button_text"
        private const val ARG_NEGATIVE = "negative_button_text"

        /**
         * A null negative button text leaves that button out.
         */
        fun newInstance(
            title: CharSequence?,
            message: CharSequence,
            positiveButtonText: CharSequence,
            negativeButtonText: CharSequence?
        ): DefaultDialog = DefaultDialog().apply {
            // CharSequence arguments keep styled text, and a null title is stored as null, so no
            // title is shown.
            arguments = Bundle().apply {
                putCharSequence(ARG_TITLE, title)
                putCharSequence(ARG_MESSAGE, message)
                putCharSequence(ARG_POSITIVE, positiveButtonText)
                putCharSequence(ARG_NEGATIVE, negativeButtonText)
            }
        }
    }
}
