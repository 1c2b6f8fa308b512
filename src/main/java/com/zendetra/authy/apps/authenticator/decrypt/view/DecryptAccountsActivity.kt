/*
 * Shows a password field that unlocks encrypted authenticator accounts, hands the password to the
 * injected presenter and reacts to its callbacks. onCreate inflates the layout and builds the
 * incorrect-password dialog. It also wires the button and tells the presenter which screen follows
 * success, based on the launching intent's extras. Pressing the button shows a progress dialog and
 * disables the button until a password error re-enables both. Success shows a toast and then moves
 * on to scan, edit or back, and each reported result is counted and sent as an analytics event.
 */
package com.zendetra.authy.apps.authenticator.decrypt.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.DecryptAttemptEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.decrypt.entity.NextStepAfterDecrypt
import com.zendetra.authy.apps.authenticator.decrypt.presenter.DecryptPresenter
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.databinding.ViewUnlockTokensBinding
import com.zendetra.authy.extensions.supportEdgeToEdge
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.scan.view.ScanActivity
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import com.zendetra.authy.util.DialogHelper
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class DecryptAccountsActivity : BaseActivity<DecryptViewContract, DecryptPresenter>(), DecryptViewContract {
    companion object {
        private const val EXTRA_SHOW_ADD_ACCOUNT = "extras.showAddAccount"

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, DecryptAccountsActivity::class.java)
        }

        /**
         * The extra makes setNextStep choose ScanApp, and a null Uri leaves the intent data unset,
         * so ScanApp then carries null.
         */
        fun getIntentToAddAccount(context: Context, data: Uri?): Intent {
            val intent = getIntent(context)

            intent.putExtra(EXTRA_SHOW_ADD_ACCOUNT, true)
            data?.let {
                intent.data = data
            }

            return intent
        }

        /**
         * Stores the token's localId under the key that setNextStep reads back with getStringExtra
         * to choose EditApp.
         */
        fun getIntentToEditAccount(context: Context, token: AuthenticatorToken): Intent {
            val intent = getIntent(context)
            intent.putExtra("extras.token_local_id", token.localId)
            return intent
        }
    }

    @Inject
    lateinit var decryptPresenter: DecryptPresenter

    @Inject
    lateinit var analyticsController: AnalyticsController

    /**
     * Counts the results reported to this instance, so the first event carries attempt 1 and the
     * second carries 2. A recreated activity starts again at 0.
     */
    private var decryptAttempts = 0

    /**
     * NONE skips synchronization and relies on the binding being touched only from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ViewUnlockTokensBinding.inflate(layoutInflater)
    }
    /**
     * Built once in onCreate and shown for both wrong and invalid passwords.
     */
    var dialogPasswordIncorrectFailed: AlertDialog? = null

    // Null until injection has provided the presenter
    override fun getPresenter(): DecryptPresenter? =
        if (::decryptPresenter.isInitialized) decryptPresenter else null

    /**
     * Read from the field on every access, so it always reflects the current text.
     */
    private val password get() = binding.txtPassword.text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        supportEdgeToEdge(getColor(R.color.new_primary), false)

        dialogPasswordIncorrectFailed =
            DialogHelper.getSimpleDialog(
                R.string.setup_backups_password_dialog_title_password_incorrect,
                R.string.setup_backups_password_dialog_message_password_incorrect,
                this
            )

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding.btnDecryptToken.setOnClickListener { onClickDecryptAccounts() }

        // If getPresenter returns null here, nextStep is never stored and a successful decrypt
        // ends in goBack.
        setNextStep()
    }

    override fun injectActivity() {
        Authy.getDiComponent(this).inject(this)
    }

    override fun onPause() {
        super.onPause()

        // Hide keyboard when pausing
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.txtPassword.windowToken, 0)
    }

    override fun getView() = this

    override fun wrongPassword() {
        // Clears the field so the next try starts empty, whereas invalidPassword keeps the text.
        binding.txtPassword.setText("")
        reEnableFields()

        dialogPasswordIncorrectFailed?.show()
    }

    override fun invalidPassword() {
        reEnableFields()
        dialogPasswordIncorrectFailed?.show()
    }

    override fun decryptedApps(count: Int) {
        // The string is a format pattern whose placeholder receives count, for example 2 when two
        // accounts were decrypted.
        Toast.makeText(
            this,
            getString(R.string.setup_backups_password_dialog_message_password_correct_some_apps).format(count),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun decryptedAllApps() {
        Toast.makeText(this, R.string.setup_backups_password_dialog_message_password_correct, Toast.LENGTH_SHORT).show()
    }

    private fun onClickDecryptAccounts() {
        // The progress dialog and the disabled button block further taps until reEnableFields runs
        // or the screen navigates away.
        ProgressDialogFragment.show(supportFragmentManager)
        binding.btnDecryptToken.isEnabled = false

        getPresenter()?.decryptApps(password)
    }

    private fun reEnableFields() {
        binding.btnDecryptToken.isEnabled = true
        ProgressDialogFragment.dismiss(supportFragmentManager)
    }

    private fun setNextStep() {
        getPresenter()?.apply {
            // Add-account wins when both extras are present. An intent from getIntentToEditAccount
            // gives EditApp(localId), and if the id reads back null, nextStep becomes null, which
            // the presenter treats like None.
            nextStep = when {
                intent.hasExtra(EXTRA_SHOW_ADD_ACCOUNT) -> NextStepAfterDecrypt.ScanApp(intent.data)
                intent.hasExtra("extras.token_local_id") -> intent.getStringExtra(
                    "extras.token_local_id")?.let { NextStepAfterDecrypt.EditApp(it) }

                else -> NextStepAfterDecrypt.None
            }
        }
    }

    override fun goBack() {
        finish()
    }

    /**
     * Finishing after starting the next screen removes the password screen from the back stack.
     */
    override fun goToScan(data: Uri?) {
        startActivity(ScanActivity.getIntent(this, data))
        finish()
    }

    override fun goToEditApp(tokenLocalId: String) {
        startActivity(EditAuthenticatorActivity.getIntent(this, tokenLocalId))
        finish()
    }

    override fun registerDecryptEvent(encryptedAppsCount: Int, result: Boolean) {
        // Incremented before the event is built, so attempts are numbered from 1.
        decryptAttempts++

        (EventFactory.createEvent(EventType.AUTHENTICATOR_TOKENS_DECRYPTION_ATTEMPT) as DecryptAttemptEvent).apply {
            attempt = decryptAttempts
            authenticatorTokensEncrypted = encryptedAppsCount
            decryptionSuccessful = result
        }.run {
            analyticsController.sendDecryptAttemptEvent(this)
        }
    }
}
