/*
 * Shows a form for naming an account, with a toolbar, a save button and a tappable logo, and
 * passes user actions to authenticatorInputNameCallback. newInstance packs the initial name, an
 * issuer string and an editing flag into the arguments. setupView reads them once the view exists,
 * fills in the field and caps its length. addApp, editLogo and getLogo are skipped while the
 * callback is null, so it must be set before the view is created. showLogo and onInvalidName let
 * results be pushed back, and both need a live binding.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.zendetra.authy.R
import com.zendetra.authy.databinding.FragmentAuthenticatorInputNameBinding
import com.zendetra.authy.extensions.hideError
import com.zendetra.authy.extensions.onChange
import com.zendetra.authy.extensions.showError
import com.zendetra.authy.extensions.viewBinding
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.util.KeyboardHelper

class AuthenticatorInputNameFragment : Fragment(R.layout.fragment_authenticator_input_name) {

    companion object {
        const val TAG = "AuthenticatorInputNameFragment"

        /**
         * The logo parameter is stored under the issuer key and later passed to getLogo and
         * editLogo.
         */
        fun newInstance(
            name: String?,
            logo: String?,
            editing: Boolean = false
        ) = AuthenticatorInputNameFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_NAME, name)
                putString(EXTRA_ISSUER, logo)
                putBoolean(EXTRA_EDITING, editing)
            }
        }

        private const val EXTRA_NAME = "extras.name"
        private const val EXTRA_ISSUER = "extras.issuer"
        private const val EXTRA_EDITING = "extras.editing"
    }

    var authenticatorInputNameCallback: AuthenticatorInputNameCallback? = null
    private val binding: FragmentAuthenticatorInputNameBinding by viewBinding(FragmentAuthenticatorInputNameBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
    }

    private fun setupView() {
        setupActionBar()
        binding.apply {
            // Clears any earlier error before passing the raw, untrimmed text to addApp; a
            // rejection is shown through onInvalidName.
            saveApp.setOnClickListener {
                nicknameInput.hideError()
                KeyboardHelper.hideKeyboard(activity)
                authenticatorInputNameCallback?.addApp(nicknameText.text.toString())
            }
            nicknameText.onChange {
                // Save is disabled while the text is empty or only whitespace.
                saveApp.isEnabled = !it.isBlank()
                if (!it.isBlank()) {
                    nicknameInput.hideError()
                }
            }
            editAppLogo.setOnClickListener(editLogoClickListener)
            appLogo.setOnClickListener(editLogoClickListener)
        }
        // Missing arguments count as a new account, not an edit.
        val isEditing = arguments?.getBoolean(EXTRA_EDITING) ?: false

        if (isEditing) {
            binding.nicknameInput.hint = getString(R.string.edit_account_name)
        }

        populateValues(isEditing)
    }

    private fun setupActionBar() {
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.setTitle(R.string.account_nickname)
        }
    }

    private fun populateValues(editing: Boolean) {
        val maxLength = resources.getInteger(R.integer.app_nickname_max_length)
        arguments?.getString(EXTRA_NAME)?.let {
            // When editing, an existing name already longer than the limit is not truncated
            if (!editing || editing == it.length <= maxLength) {
                addLengthFilterForName(maxLength)
            }
            binding.nicknameText.setText(it)
        } ?: addLengthFilterForName(maxLength)
        // The issuer may be null here, and the lookup is skipped if no callback is set yet.
        authenticatorInputNameCallback?.getLogo(arguments?.getString(EXTRA_ISSUER))
    }

    /**
     * Shared by the logo image and its edit button; the keyboard is hidden before the call goes to
     * editLogo.
     */
    private val editLogoClickListener = View.OnClickListener {
        KeyboardHelper.hideKeyboard(it, activity)
        authenticatorInputNameCallback?.editLogo(arguments?.getString(EXTRA_ISSUER))
    }

    private fun addLengthFilterForName(maxLength: Int) {
        // Replaces any filters already on the field rather than adding to them.
        binding.nicknameText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    fun showLogo(bitmap: Bitmap) {
        binding.apply {
            appLogo.setImageBitmap(validateNightMode(bitmap))
            appLogoLoader.isVisible = false
            logoGroup.isVisible = true
        }
    }

    /**
     * Inverts the bitmap only when night mode is on and isDark reports it as dark; with no context
     * attached, the original is returned.
     */
    private fun validateNightMode(bitmap: Bitmap): Bitmap {
        return context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            ?.let {
                if (it == Configuration.UI_MODE_NIGHT_YES && bitmap.isDark()) {
                    bitmap.invert()
                } else {
                    bitmap
                }
            } ?: bitmap
    }

    fun onInvalidName() {
        binding.nicknameInput.showError(getString(R.string.setup_account_invalid_name))
    }
}
