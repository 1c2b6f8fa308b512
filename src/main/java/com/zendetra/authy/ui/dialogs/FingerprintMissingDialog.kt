/*
 * Shows an AlertDialog built from a custom layout with two buttons. The settings button opens the
 * system biometric enrollment screen, or the general security settings on releases before Android
 * 11, and then dismisses the dialog. The cancel button only dismisses it.
 */
package com.zendetra.authy.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.zendetra.authy.R

class FingerprintMissingDialog : DialogFragment() {

    lateinit var goToSettingsButton: Button
    lateinit var cancelButton: Button

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.fingerprint_missing_dialog, null)
        builder.setView(view)
        // Binds the lateinit buttons first, because updateViews reads them to attach listeners and
        // would throw if they were still unset.
        initViews(view)
        updateViews()
        return builder.create()
    }

    private fun initViews(view: View) {
        goToSettingsButton = view.findViewById(R.id.goToSettingsButton)
        cancelButton = view.findViewById(R.id.cancelButton)
    }

    private fun updateViews() {
        goToSettingsButton.setOnClickListener {
            // ACTION_BIOMETRIC_ENROLL exists only from API level 30 (R), so older devices fall
            // back to the security settings screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startActivity(Intent(Settings.ACTION_BIOMETRIC_ENROLL))
            } else {
                startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
            }
            dismiss()
        }
        cancelButton.setOnClickListener {
            dismiss()
        }
    }
}
