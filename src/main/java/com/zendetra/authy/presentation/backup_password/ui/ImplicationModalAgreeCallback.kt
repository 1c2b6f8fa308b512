package com.zendetra.authy.presentation.backup_password.ui

/**
 * Explicitly typed no-op, passed to ImplicationModal as onImplicationAgreed in its preview.
 */
internal val ImplicationModalAgreeCallback: () -> Unit = {}
