/*
 * Shared PIN-screen logic where subclasses supply the pin view and decide whether time sync may
 * run. This class checks entered PINs through LockManager and shows the outcome on the view. On
 * creation it may enqueue a TimeSyncService job. While the lock manager reports a lock from failed
 * attempts, each typed character shows a progress dialog and requests sync again until
 * onTimeSyncSuccessful is called. The event bus is registered only between onStart and onStop.
 */
package com.zendetra.authy.activities

import android.content.Intent
import android.os.Bundle

import com.zendetra.authy.app_protection.LockManager
import com.zendetra.authy.services.TimeSyncService
import com.zendetra.authy.storage.AppSettingsStorage
import com.zendetra.authy.ui.InputPinView
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import com.zendetra.authy.util.Logger
import com.squareup.otto.Bus

import javax.inject.Inject

/**
 * Base activity for screens with a PIN input.
 */
abstract class PinParentActivity : BaseActivity(), InputPinView.OnPinEntered {
    /**
     * Set by onTimeSyncSuccessful and cleared by onTimeSyncFailed; while true, typing during a
     * failed-attempt lock no longer resyncs.
     */
    private var alreadySynced = false

    @Inject
    lateinit var appSettingsStorage: AppSettingsStorage

    @Inject
    lateinit var lockManager: LockManager

    /**
     * The pin input view, obtained from [getPinView] in [onPostCreate],
     * through which this activity is notified of the user's actions.
     */
    open lateinit var inputPinView: InputPinView

    @Inject
    lateinit var bus: Bus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        performSyncTask()
    }

    private fun performSyncTask() {
        if (canRunSyncTask()) {
            TimeSyncService.enqueueWork(this, Intent())
        }
    }

    abstract fun canRunSyncTask(): Boolean

    abstract fun getPinView(): InputPinView

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Runs after the subclass's onCreate has finished; verifyPin and isDisallowedToEnterPin
        // use inputPinView, so they must not run before this.
        inputPinView = getPinView()
        inputPinView.setOnPinEntered(this)
    }

    override fun onStart() {
        super.onStart()

        bus.register(this)
    }

    override fun onStop() {
        bus.unregister(this)
        super.onStop()
    }

    private fun progressDialogVisibility(show: Boolean) {
        if (show) {
            ProgressDialogFragment.show(supportFragmentManager)
        } else {
            ProgressDialogFragment.dismiss(supportFragmentManager)
        }
    }

    override fun validatePin(pin: String): Boolean = verifyPin(pin)

    override fun enteredASinglePinCharacter() {
        // Sync is retried on every keystroke during a failed-attempt lock until a successful sync
        // is reported.
        if (lockManager.isProtectionPinLockedByFailedAttempts()) {
            if (!alreadySynced) {
                // We run sync task only if the app is banned from several fails of PIN entering.
                progressDialogVisibility(show = true)
                performSyncTask()
            }
        }
    }

    fun onTimeSyncSuccessful() {
        progressDialogVisibility(show = false)
        alreadySynced = true
    }

    fun onTimeSyncFailed() {
        progressDialogVisibility(show = false)
        // Resetting lets the next typed character try the sync again.
        alreadySynced = false
    }

    open fun verifyPin(pin: String): Boolean {
        // A connection lock or ban rejects the PIN without checking it against LockManager.
        if (isDisallowedToEnterPin()) return false

        return if (lockManager.verifyPin(pin)) {
            Logger.log("Successful attempt to unlock screen...")
            // An empty message clears an error left by an earlier attempt.
            inputPinView.showError("")
            true
        } else {
            Logger.log("Failed attempt to unlock screen...")
            inputPinView.showError(getString(com.zendetra.authy.R.string.unlock_app_msg_pin_did_not_match))
            false
        }
    }

    override fun isDisallowedToEnterPin(): Boolean {
        // Order matters: a connection lock wins over a ban, and only when neither applies is the
        // error cleared. For example, while banned, the too-many-tries text is filled with the
        // failed-attempt count and the remaining ban time. Every verifyPin call goes through here,
        // so the message refreshes on each validation.
        return when {
            lockManager.isProtectionPinLockedFromLackOfConnection() -> {
                inputPinView.showError(getString(com.zendetra.authy.R.string.dialog_network_error_message))
                true
            }
            lockManager.isBanned() -> {
                inputPinView.showError(
                    String.format(
                        getString(com.zendetra.authy.R.string.unlock_app_msg_too_many_tries),
                        lockManager.getFailedAttempts(),
                        lockManager.remainingTimeToGetUnbanned()
                    ))
                true
            }
            else -> {
                inputPinView.showError("")
                false
            }
        }
    }
}
