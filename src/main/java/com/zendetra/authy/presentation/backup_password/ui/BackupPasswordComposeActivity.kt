/*
 * Hosts a two-screen Compose flow for creating or replacing a backup key. On creation, the
 * activity reads a new-password flag from its launching intent, hands the flag to its view model
 * and picks a top-bar title. It then renders a nav host that starts on the build screen and can
 * move on to the accountability screen. Both destinations share the single activity-scoped view
 * model, which is told about every route change through a listener. Each callback that ends the
 * flow calls finish on the activity. The companion object builds the launching intent and maps
 * password strength levels to user-facing strings.
 */
package com.zendetra.authy.presentation.backup_password.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier

import com.zendetra.authy.R
import com.zendetra.authy.domain.backup_password.usecase.ConcreteBackupPasswordStrengthCalculatorUsecase.Companion.BackupPasswordStrengthLevels
import com.zendetra.authy.extensions.supportEdgeToEdge
import com.zendetra.authy.services.TimeSyncService
import com.zendetra.authy_theme.AuthyComposableTheme

import dagger.hilt.android.AndroidEntryPoint

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

@AndroidEntryPoint
class BackupPasswordComposeActivity : Hilt_BackupPasswordComposeActivity() {

    /**
     * Activity-scoped, so it survives configuration changes and is the same instance that both
     * navigation destinations receive.
     */
    val viewModel: BackupPasswordComposeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportEdgeToEdge(getColor(R.color.default_layout_background))
        // This runs on every onCreate, so a recreation such as a rotation enqueues the work again.
        TimeSyncService.enqueueWork(this, Intent())

        // A missing extra defaults to true, so an intent not built by getIntent is treated as the
        // new-password case.
        val isNewPassword = intent.getBooleanExtra(EXTRA_IS_NEW_PASSWORD, true)
        // Set before setContent so the flag is already in place when the first screen composes.
        viewModel.setNewPasswordFlag(isNewPassword)

        // Example: isNewPassword = true gives the topbar_title string, while false gives
        // set_new_backup_key.
        val titleMessage = when {
            isNewPassword -> getString(R.string.topbar_title)
            else -> getString(R.string.set_new_backup_key)
        }

        setContent {
            AuthyComposableTheme {
                // Union takes the largest inset on each side, so overlapping status, system and
                // navigation bars are not padded twice.
                Surface(modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(
                        WindowInsets.statusBars
                            .union(WindowInsets.systemBars)
                            .union(WindowInsets.navigationBars)
                    ),
                    color = MaterialTheme.colors.background) {
                        // The trailing lambda is the finish callback that every exit path of the
                        // flow invokes.
                        BackupKeyNavigationComponent (viewModel = viewModel,
                            titleMessage = titleMessage) {
                            finish()
                        }
                }
            }
        }
    }

    companion object {

        /**
         * The same key is written by getIntent and read in onCreate, so both must keep using this
         * constant.
         */
        private const val EXTRA_IS_NEW_PASSWORD = "is_new_password"

        fun getIntent(context: Context, isNewPassword: Boolean = true): Intent {
            val intent = Intent(context, BackupPasswordComposeActivity::class.java)
            intent.putExtra(EXTRA_IS_NEW_PASSWORD, isNewPassword)
            return intent
        }

        /**
         * The when expression has no else branch, so a new strength level fails compilation until
         * it is given a string here.
         */
        fun getStrengthDescription(strengthLevels: BackupPasswordStrengthLevels,
                                   appContext: Context): String {
            return when(strengthLevels){
                BackupPasswordStrengthLevels.MIN_CHARACTER ->
                    appContext.getString(R.string.backup_key_strength_min_character)
                BackupPasswordStrengthLevels.UPPERCASE ->
                    appContext.getString(R.string.backup_key_strength_uppercase)
                BackupPasswordStrengthLevels.LOWERCASE ->
                    appContext.getString(R.string.backup_key_strength_lowercase)
                BackupPasswordStrengthLevels.NUMBERS ->
                    appContext.getString(R.string.backup_key_strength_numbers)
                BackupPasswordStrengthLevels.SPECIAL_CHARACTER ->
                    appContext.getString(R.string.backup_key_strength_special_character)
            }
        }
    }
}

@Composable
fun BackupKeyNavigationComponent(
    viewModel: BackupPasswordComposeViewModel,
    titleMessage: String,
    finish: () -> Unit,
) {
    val navController = rememberNavController()
    // Collection pauses while the lifecycle is below STARTED, and the accountability screen reads
    // the latest value on each recomposition.
    val passwordState = viewModel.passwordStateFlow.collectAsStateWithLifecycle()

    // Keyed on navController, so the listener is registered once rather than on every
    // recomposition and is removed when the composable leaves the composition.
    DisposableEffect(navController) {
        // Destinations that have no route string are not reported to the view model.
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            destination.route?.let { viewModel.handleOnDestinationChanged(it) }
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    NavHost(
        navController = navController,
        startDestination = BuildBackupKeyRoute,
    ) {
        composable<BuildBackupKeyRoute> {
            // Arguments are positional: the view model, the title, an exit callback, and a
            // continue callback that opens the accountability screen.
            SetBackupPasswordScreen(
                viewModel,
                titleMessage,
                { finish() },
                {
                    // Pushes the accountability screen onto the back stack above the build screen.
                    navController.navigate(BackupKeyAccountabilityRoute)
                },
            )
        }
        composable<BackupKeyAccountabilityRoute> {
            BackupKeyAccountabilityScreen(
                passwordState.value,
                {
                    // The analytics event is sent before finish, while the activity is still
                    // running.
                    viewModel.sendCopyBackupKeyScreenDoneButtonClicked()
                    finish()
                },
                {
                    viewModel.sendCopyBackupKeyScreenIUnderstandButtonClicked()
                    finish()
                },
                {},
                { checked -> viewModel.sendCopyBackupKeyScreenCheckboxClicked(checked) },
                { viewModel.sendCopyBackupKeyScreenBackButtonPressed() },
                { viewModel.sendImplicationModalDismissedEvent() },
            )
        }
    }
}
