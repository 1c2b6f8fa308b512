/*
 * Guards sensitive screens. Every started activity has screen capture disabled, and every created
 * one filters touches while obscured. Activities from a fixed list of classes ask for the PIN
 * through ActivityHelper when created and when resumed. From Android 10 the check runs in the
 * pre-created and pre-resumed hooks, which exist only from that version, so it happens before the
 * activity's own callbacks; older versions use the created and resumed hooks instead. When the
 * started-activity count is 1, the lock manager is also asked to reset its unlock method.
 */
package com.zendetra.authy.activities.lifecycleCallbacks

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import com.zendetra.authy.activities.ConfirmNewDeviceActivity
import com.zendetra.authy.activities.PinActivity
import com.zendetra.authy.activities.hit.TransactionShowActivity
import com.zendetra.authy.activities.hit.TransactionsListActivity
import com.zendetra.authy.activities.settings.SettingsActivity
import com.zendetra.authy.app_protection.LockManager
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity
import com.zendetra.authy.extensions.disableScreenCapture
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.util.ActivityHelper
import javax.inject.Inject
import kotlin.reflect.KClass

class SecurityCallbacks @Inject constructor(
    private val lockManager: LockManager
) : ActivityLifecycleCallbacks() {

    /**
     * Prevent other apps from taking screen recordings or screenshots.
     */
    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        activity.disableScreenCapture()
        if (activeActivitiesCount == 1) lockManager.resetUnlockMethodIfNeeded()
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The paired version checks here and in onActivityCreated mean exactly one of the two
        // hooks calls needsPin for each creation, and the same holds for the two resume hooks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            needsPin(activity)
        }
        super.onActivityPreCreated(activity, savedInstanceState)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            needsPin(activity)
        }
        activity.enableTouchFiltering()
        super.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityPreResumed(activity: Activity) {
        super.onActivityPreResumed(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            needsPin(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            needsPin(activity)
        }
    }

    private val protectedActivities: List<KClass<out ComponentActivity>> = listOf(
        TransactionShowActivity::class,
        TransactionsListActivity::class,
        ConfirmNewDeviceActivity::class,
        SettingsActivity::class,
        AddAuthenticatorActivity::class,
        EditAuthenticatorActivity::class,
        DecryptAccountsActivity::class,
        NewTokensActivity::class,
    )

    /**
     * Compares Java classes with ==, so only the exact listed classes match, not their subclasses.
     */
    private fun Activity.isProtected() = protectedActivities.any { this::class.java == it.java }

    private fun needsPin(activity: Activity) {
        // PinActivity is skipped so that the PIN screen itself never triggers another PIN request.
        if (activity !is PinActivity && activity.isProtected()) {
            ActivityHelper.askPinIfNeeded(activity, lockManager, false)
        }
    }

    private fun Activity.enableTouchFiltering(){
        // Setting the flag on the root view makes the framework drop touches that arrive while
        // another window covers it.
        findViewById<View>(android.R.id.content).rootView.filterTouchesWhenObscured = true
    }

}
