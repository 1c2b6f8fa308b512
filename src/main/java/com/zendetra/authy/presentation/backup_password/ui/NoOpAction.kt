package com.zendetra.authy.presentation.backup_password.ui

/**
 * Default action that does nothing.
 */
private val NoOpAction: () -> Unit = {}
