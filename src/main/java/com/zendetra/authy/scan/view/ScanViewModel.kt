/*
 * Runs an authenticator-asset sync on a background dispatcher and reports through viewState when
 * the attempt ends. viewState starts as Idle. The activity reacts to Synced and calls setStateIdle
 * to acknowledge it.
 */
package com.zendetra.authy.scan.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendetra.authy.apps.config.repository.AuthenticatorAssetsRepository
import com.zendetra.authy.util.Log
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ScanViewModel @Inject constructor(
    private val authenticatorAssetsRepository: AuthenticatorAssetsRepository
) : ViewModel() {

    /**
     * Read when syncAuthenticatorAssets launches, so it must be replaced before that call to take
     * effect.
     */
    var dispatcher: CoroutineDispatcher = Dispatchers.IO

    private val _viewState = MutableStateFlow<ScanViewState>(ScanViewState.Idle)
    val viewState: StateFlow<ScanViewState> = _viewState

    fun syncAuthenticatorAssets() {
        // Tied to viewModelScope, so the sync is cancelled when the ViewModel is cleared. The
        // StateFlow value may be written from this background thread.
        viewModelScope.launch(dispatcher) {
            try {
                authenticatorAssetsRepository.syncAssets()
            } catch (e: Exception) {
                Log.e(ScanViewModel::class.java.name, "Unable to sync authenticator assets", e)
            }
            // Marked as synced even when syncing failed
            _viewState.value = ScanViewState.Synced
        }
    }

    fun setStateIdle() {
        _viewState.value = ScanViewState.Idle
    }

}
