/*
 * Sync states published by ScanViewModel: Idle, then Synced once a sync attempt ends.
 */
package com.zendetra.authy.scan.view

sealed interface ScanViewState {
    data object Idle : ScanViewState
    data object Synced : ScanViewState
}
