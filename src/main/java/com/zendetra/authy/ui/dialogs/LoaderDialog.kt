/*
 * Shows a loading dialog that cannot be cancelled, with an optional title. newInstance puts the
 * title into the arguments Bundle, and onViewCreated reads it back into the title view and makes
 * the window background transparent.
 */
package com.zendetra.authy.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

import com.zendetra.authy.R
import com.zendetra.authy.databinding.DialogLoaderBinding
import com.zendetra.authy.extensions.viewBinding

class LoaderDialog : DialogFragment(R.layout.dialog_loader) {

    val binding: DialogLoaderBinding by viewBinding(DialogLoaderBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot dismiss it, so the caller has to dismiss it when
        // the work finishes.
        isCancelable = false

        //Setting TITLE
        arguments?.getString(TITLE)?.let {
            binding.title.text = it
        }
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
    }

    companion object {
        const val TITLE = "extras.title"

        fun newInstance(title: String) = LoaderDialog().apply {
            //Setting extras args
            arguments = Bundle().apply {
                putString(TITLE, title)
            }
        }
    }
}
