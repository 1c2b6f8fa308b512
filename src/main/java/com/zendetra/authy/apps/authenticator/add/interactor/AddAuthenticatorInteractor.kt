/*
 * Handles adding or editing an authenticator account: it looks up logo and issuer configs, loads
 * stored accounts, then validates, saves and uploads them. It reports every outcome through the
 * optional output callback. Each public call except getGenericLogos starts a coroutine on the main
 * dispatcher and returns at once, so results arrive later through output, and are dropped while
 * output is null. Only logo searches keep their Job, which is what lets cancelSearch stop them. A
 * save runs in a fixed order: checks, repository write, copying the logo config from cache,
 * upload, then the callback.
 */
package com.zendetra.authy.apps.authenticator.add.interactor

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract
import com.zendetra.authy.apps.entity.AuthenticatorApp
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.apps.entity.NewAuthenticatorApp
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper
import com.zendetra.common.utils.launch

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

class AddAuthenticatorInteractor @Inject constructor(
        private val repository: AuthenticatorAppsRepositoryContract,
        private val configRepository: ConfigRepositoryContract,
        @Named("main") private val mainDispatcher: CoroutineDispatcher,
        private val otpAuthPayloadMapper: OtpAuthPayloadMapper
) : AddAuthenticatorInteractorContract {

    override var output: AddAuthenticatorInteractorContract.Output? = null
    /**
     * Holds only the latest searchLogo job; a new search replaces the reference without cancelling
     * the earlier job.
     */
    internal var searchJob: Job? = null

    override fun searchLogo(logo: String) {
        this.searchJob = mainDispatcher.launch {
            try {
                val config = configRepository.searchConfig(logo)
                // The issuer is reported only for a downloaded config whose issuer differs from
                // the query, e.g. query "abc" resolving to issuer "Abc Mail"; the logo lookup runs
                // either way.
                if (config?.downloaded == true && config.issuer != logo) {
                    output?.onIssuerFound(config.issuer)
                }
                findAppLogo(config)
            } catch (e: Exception) {
                // cancelSearch makes the coroutine throw CancellationException, which must not be
                // shown as a connectivity failure; any other exception is reported as no
                // connectivity for that logo.
                if (e !is CancellationException) {
                    output?.noConnectivity(logo)
                }
            }
        }
    }

    override fun cancelSearch() {
        // Only an active job is cancelled, so onCanceledSearch fires only while a search is still
        // running, never after it finished.
        if (this.searchJob != null && this.searchJob!!.isActive) {
            output?.onCanceledSearch()
            this.searchJob?.cancel()
        }
    }

    override fun searchIssuer(originalName: String) {
        mainDispatcher.launch {
            try {
                // Unlike searchLogo, this job is not stored, so it cannot be cancelled, and any
                // exception, cancellation included, ends in onNoIssuerFound.
                val config = configRepository.searchIssuerAndConfig(originalName)
                if (config != null) {
                    output?.onIssuerFound(config.issuer)
                    findAppLogo(config)
                } else {
                    output?.onNoIssuerFound()
                }
            } catch (e: Exception) {
                output?.onNoIssuerFound()
            }
        }
    }

    override fun addApp(authenticatorApp: AuthenticatorApp) {
        when (authenticatorApp) {
            is NewAuthenticatorApp -> this.addNewAccount(authenticatorApp)
            is ExistingAuthenticatorApp -> this.updateApp(authenticatorApp)
        }
    }

    override fun loadApp(localId: String?) {
        mainDispatcher.launch {
            // A null localId skips the repository entirely and yields onNoLoadedApp.
            val app = localId?.let { repository.getApp(it) }
            if (app != null) {
                output?.onLoadedApp(app)
            } else {
                output?.onNoLoadedApp()
            }
        }
    }

    override fun getGenericLogos() {
        // Runs synchronously on the caller's thread, unlike the other calls.
        output?.onGenericLogos(configRepository.getGenericConfigs())
    }

    private fun addNewAccount(authenticatorApp: NewAuthenticatorApp) {
        mainDispatcher.launch {
            // Logo is checked before name, so an app missing both reports only onInvalidLogo.
            if (authenticatorApp.logo.isNullOrEmpty()) {
                output?.onInvalidLogo()
                return@launch
            } else if (authenticatorApp.name.isNullOrEmpty()) {
                output?.onInvalidName()
                return@launch
            }

            try {
                // These checks throw on a bad seed or digit count; the catch turns that into
                // onErrorSavingApp before anything is stored.
                otpAuthPayloadMapper.validateSecretSeed(authenticatorApp.seed)
                otpAuthPayloadMapper.validateDigits(authenticatorApp.digits)
                val authenticatorAppId = repository.addApp(authenticatorApp)

                // save the config from cache
                authenticatorAppId.logo?.let { configRepository.saveConfigFromCache(it) }
                // Upload runs after the local save, so if it throws the app stays stored but the
                // output gets onErrorSavingApp instead of onSavedApp.
                repository.uploadApp(authenticatorAppId)
                // true marks a newly created account; updateApp passes false.
                output?.onSavedApp(authenticatorAppId, true)
            } catch (e: Exception) {
                output?.onErrorSavingApp(e)
            }
        }
    }

    private fun updateApp(authenticatorApp: ExistingAuthenticatorApp) {
        mainDispatcher.launch {
            // An existing account without a logo still passes if its token has an account type;
            // seed and digits are not validated here.
            if (authenticatorApp.logo.isNullOrEmpty() && authenticatorApp.token.accountType.isNullOrEmpty()) {
                output?.onInvalidLogo()
                return@launch
            } else if (authenticatorApp.name.isNullOrEmpty()) {
                output?.onInvalidName()
                return@launch
            }

            try {
                val authenticatorAppId = repository.updateApp(authenticatorApp)
                // Null means the repository had no matching account to update.
                if (authenticatorAppId == null) {
                    output?.onErrorSavingApp(IllegalArgumentException("account not found"))
                    return@launch
                }

                // save the config from cache
                authenticatorAppId.logo?.let { configRepository.saveConfigFromCache(it) }
                repository.uploadApp(authenticatorAppId)
                output?.onSavedApp(authenticatorAppId, false)
            } catch (e: Exception) {
                output?.onErrorSavingApp(e)
            }
        }
    }

    private fun findAppLogo(config: AppConfig?) {
        val path = config?.menuItemV2?.path
        // A config counts as having a logo only when its menuItemV2 has a path; a null config also
        // gives onLogoNotFound.
        if (config != null && path != null) {
            output?.onLogoFound(config)
        } else {
            output?.onLogoNotFound()
        }
    }
}
