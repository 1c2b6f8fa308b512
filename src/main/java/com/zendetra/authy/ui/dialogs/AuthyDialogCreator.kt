/*
 * Builds non-cancelable Android AlertDialogs from view-binding layouts, filling them with the
 * image, title, message and button label given to the constructor. Both create methods take the
 * same steps in order: inflate the binding, create the dialog and set its view, turn off
 * cancelling, set the window background, fill the views, then wire the buttons. Each button runs
 * its callback and then dismisses the dialog. Each call returns a new dialog that is not yet
 * shown, so the caller must call show on it.
 */
package com.zendetra.authy.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import com.zendetra.authy.R
import com.zendetra.authy.databinding.DialogAuthyBinding
import com.zendetra.authy.databinding.DialogNegativeActionBinding

class AuthyDialogCreator(
    @DrawableRes private val image: Int,
    private val title: String,
    private val message: String,
    private val positiveButtonText: String,
    private val onPositiveAction: () -> Unit,
    private val onNegativeAction: () -> Unit,
) {


    fun create(context: Context): Dialog {
        val binding = DialogAuthyBinding.inflate(LayoutInflater.from(context))
         val dialog: AlertDialog = AlertDialog.Builder(context).create()
        dialog.setView(binding.root)
        // With back press and outside taps both disabled, the dialog closes through its buttons,
        // and each button runs its callback before dismissing.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawableResource(R.drawable.transparent_curved_background)

        //Set binding layout variables
        binding.logo.setImageDrawable(context.getDrawable(image))
        binding.title.text = title
        binding.description.text = message
        binding.positiveButton.text = positiveButtonText

        binding.positiveButton.setOnClickListener {
            onPositiveAction.invoke()
            dialog.dismiss()
        }
        binding.closeButton.setOnClickListener {
            onNegativeAction.invoke()
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Follows the same steps as create but inflates the negative-action layout, whose action
     * button is negativeButton; the label and callbacks come from the same constructor values.
     */
    fun createNegativeActionDialog(context: Context): Dialog {
        val binding = DialogNegativeActionBinding.inflate(
            LayoutInflater.from(context))
        val dialog: AlertDialog = AlertDialog.Builder(context).create()
        dialog.setView(binding.root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawableResource(R.drawable.transparent_curved_background)

        //Set binding layout variables
        binding.logo.setImageDrawable(context.getDrawable(image))
        binding.title.text = title
        binding.description.text = message
        binding.negativeButton.text = positiveButtonText

        binding.negativeButton.setOnClickListener {
            onPositiveAction.invoke()
            dialog.dismiss()
        }
        binding.closeButton.setOnClickListener {
            onNegativeAction.invoke()
            dialog.dismiss()
        }
        return dialog
    }
}
