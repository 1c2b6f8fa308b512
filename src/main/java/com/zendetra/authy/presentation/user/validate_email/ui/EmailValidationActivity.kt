/*
 * Hosts the email-validation navigation flow when it is opened from a reminder. The companion
 * factory packs the reminder's contact fields and user id into intent extras. onCreate re-keys
 * them into a Bundle, adds fromReminder, and sets the graph on the NavHostFragment. Both back and
 * the up arrow open the tokens screen and finish.
 */
package com.zendetra.authy.presentation.user.validate_email.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

import com.zendetra.authy.R
import com.zendetra.authy.extensions.supportEdgeToEdge
import com.zendetra.authy.presentation.token.EmailValidationReminderState
import com.zendetra.authy.presentation.token.ui.NewTokensActivity

class EmailValidationActivity : AppCompatActivity(R.layout.activity_email_validation) {

    // Going back leaves the validation flow and opens the tokens screen instead
    private val backPressedCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            startActivity(NewTokensActivity.getIntent(this@EmailValidationActivity, true))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled from the start and tied to this activity's lifecycle, so it
        // handles every back press while the activity is active.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        title = getString(R.string.verify_email_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportEdgeToEdge(
            getColor(R.color.default_layout_background),
        )

        // Intent keys are snake_case (phone_number) but graph arguments are camelCase
        // (phoneNumber), so each value is re-keyed here; a missing extra is stored as null.
        val bundle = Bundle().apply {
            putString("email", intent.getStringExtra(EMAIL_KEY))
            putString("phoneNumber", intent.getStringExtra(PHONE_NUMBER_KEY))
            putString("countryCode", intent.getStringExtra(COUNTRY_CODE_KEY))
            putString("userId", intent.getStringExtra(USER_ID_KEY))
            putBoolean("fromReminder", true)
        }
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Passing the bundle with the graph makes these values the start destination's arguments.
        navHostFragment.navController.setGraph(R.navigation.nav_auth_email_validation, bundle)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the toolbar arrow through the dispatcher so it reaches backPressedCallback just
        // like system back.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        private const val EMAIL_KEY = "email"
        private const val PHONE_NUMBER_KEY = "phone_number"
        private const val COUNTRY_CODE_KEY = "country_code"
        private const val USER_ID_KEY = "user_id"

        /**
         * The extra keys used here must match the ones onCreate reads.
         */
        fun getIntentForValidateEmailFromReminder(
            context: Context,
            reminderState: EmailValidationReminderState.ShouldShow,
        ): Intent {
            return Intent(context, EmailValidationActivity::class.java).apply {
                putExtra(EMAIL_KEY, reminderState.email)
                putExtra(COUNTRY_CODE_KEY, reminderState.countryCode)
                putExtra(PHONE_NUMBER_KEY, reminderState.phone)
                putExtra(USER_ID_KEY, reminderState.userId)
            }
        }
    }
}
