package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

@Composable
fun BackupKeyNavigationComponent(
    viewModel: BackupPasswordComposeViewModel,
    titleMessage: String,
    finish: () -> Unit,
) {
    val navController = rememberNavController()
    // Collected outside NavHost so the accountability screen always reads the latest password
    // state. Collection pauses while the lifecycle is below STARTED.
    val passwordState = viewModel.passwordStateFlow.collectAsStateWithLifecycle()

    // Keyed on navController so the listener is added once per controller. onDispose removes it,
    // so no stale listener keeps calling the view model. Destinations without a route are skipped.
    DisposableEffect(navController) {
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
            SetBackupPasswordScreen(
                viewModel,
                titleMessage,
                { finish() },
                {
                    navController.navigate(BackupKeyAccountabilityRoute)
                },
            )
        }
        composable<BackupKeyAccountabilityRoute> {
            BackupKeyAccountabilityScreen(
                passwordState.value,
                {
                    // Each event is sent before finish() so it is issued before the screen closes.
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
