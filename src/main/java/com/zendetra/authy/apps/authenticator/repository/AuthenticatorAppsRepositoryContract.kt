/*
 * Declares the suspending operations for authenticator apps: adding a NewAuthenticatorApp returns
 * an ExistingAuthenticatorApp, which the update, encrypt, upload, lookup and delete calls then
 * take or return.
 */
package com.zendetra.authy.apps.authenticator.repository

import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.apps.entity.NewAuthenticatorApp

/**
 * The apps repository holds all the code that allows interacting with any type of app in the
 * application.
 */
@SuppressWarnings("TooManyFunctions")
interface AuthenticatorAppsRepositoryContract {
    suspend fun addApp(authenticatorApp: NewAuthenticatorApp): ExistingAuthenticatorApp
    suspend fun updateApp(
        authenticatorApp: ExistingAuthenticatorApp,
    ): ExistingAuthenticatorApp?

    suspend fun apps(): List<ExistingAuthenticatorApp>
    /**
     * A bare encryptApps() call resolves to the no-argument overload below rather than this one
     * with its default null, so passing null here needs an explicit argument.
     */
    suspend fun encryptApps(filteredApps: List<ExistingAuthenticatorApp>? = null)
    suspend fun encryptApps()
    suspend fun decryptApps(password: String): Int
    suspend fun decryptedApps(): List<ExistingAuthenticatorApp>
    suspend fun newApps(): List<ExistingAuthenticatorApp>
    suspend fun appsForDeletion(): List<ExistingAuthenticatorApp>
    suspend fun updatedApps(): List<ExistingAuthenticatorApp>
    suspend fun uploadApp(
        authenticatorApp: ExistingAuthenticatorApp,
        encrypt: Boolean = true,
        saveChanges: Boolean = true,
    )

    suspend fun getApp(localId: String): ExistingAuthenticatorApp?
    suspend fun deleteApp(account: ExistingAuthenticatorApp)
    suspend fun saveChanges()
}
