/*
 * Presents the screen for adding or editing an authenticator account. It forwards view requests to
 * the interactor, receives the results as the interactor's Output, and turns them into view calls
 * and analytics events. It registers as output in init, so callbacks reach this instance from
 * construction on. Some state carries across calls: logoSearched holds the last normalized search
 * term that later events reuse, authenticatorApp is filled by onLoadedApp and changed by
 * onIssuerFound, and fromUri decides whether saving finishes the view.
 */
package com.zendetra.authy.apps.authenticator.add.presenter

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.AccountEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractorContract
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorViewContract
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.apps.entity.AuthenticatorApp
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.models.analytics.events.toAnalyticsToken
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.storage.AnalyticsInfoStorage
import com.zendetra.authy.util.TimeUnit

class AddAuthenticatorPresenter constructor(
        private val interactor: AddAuthenticatorInteractorContract,
        private val analyticsInfoStorage: AnalyticsInfoStorage,
        private val analyticsController: AnalyticsController,
        private val configLoader: ConfigLoader) : BasePresenter<AddAuthenticatorViewContract>(),
                                                  AddAuthenticatorPresenterContract,
                                                  AddAuthenticatorInteractorContract.Output {

    /**
     * Null until onLoadedApp runs; onIssuerFound writes into it only when it is non-null.
     */
    var authenticatorApp: AuthenticatorApp? = null
    /**
     * The caller sets this; when it is true, a successful save also finishes the view.
     */
    var fromUri: Boolean = false
    /**
     * Empty until searchLogo runs; while it is empty, saving sends no logo-selected event.
     */
    private var logoSearched = ""

    init {
        interactor.output = this
    }

    override fun searchLogo(logo: String) {
        // The term is normalized once, so the interactor and all analytics see the same value; for
        // example "  GitHub " becomes "github".
        logoSearched = logo.lowercase().trim()
        interactor.searchLogo(logoSearched)
    }

    override fun searchIssuer(originalName: String) {
        interactor.searchIssuer(originalName)
    }

    override fun cancelSearch() {
        interactor.cancelSearch()
    }

    override fun loadApp(localId: String?) {
        interactor.loadApp(localId)
    }

    override fun addApp(authenticatorApp: AuthenticatorApp) {
        interactor.addApp(authenticatorApp)
    }

    override fun onLogoFound(config: AppConfig) {
        // Only a downloaded config counts as a successful search in analytics; any other config is
        // shown without an event.
        if (config.downloaded) {
            sendLogoSearchedEvent(true, config.issuer)
        }
        view?.showLogo(config)
    }

    override fun onLogoNotFound() {
        sendLogoSearchedEvent(false)
        view?.showDefaultLogo(true)
    }

    override fun noConnectivity(logo: String) {
        view?.showConnectionError(logo)
        // Falls through to the not-found path, so an offline search also records a failed search
        // and shows the default logo.
        onLogoNotFound()
    }

    override fun onLoadedApp(authenticatorApp: AuthenticatorApp) {
        this.authenticatorApp = authenticatorApp
        view?.onLoadedAccount()
    }

    override fun onNoLoadedApp() {
        view?.onNoLoadedAccount()
    }

    override fun onInvalidLogo() {
        view?.onInvalidService()
    }

    override fun onInvalidName() {
        view?.onInvalidName()
    }

    override fun getGenericLogos() {
        interactor.getGenericLogos()
    }

    /**
     * The found logo is attached only when one is given, so a failed search carries just the
     * searched term and the flag.
     */
    private fun sendLogoSearchedEvent(logoFound: Boolean, logo: String? = null) {
        val event = EventFactory.createEvent(EventType.LOGO_SEARCHED) as AccountEvent
        logo?.let {
            event.setLogo(it)
        }
        event.setLogoSearched(logoSearched)
        event.setLogoFound(logoFound)
        analyticsController.sendAccountEvent(event)
    }

    override fun onGenericLogos(genericLogos: List<GenericConfig>) {
        view?.onGenericLogos(genericLogos)
    }

    override fun onCanceledSearch() {
        view?.showDefaultLogo(true)
    }

    override fun onSavedApp(authenticatorApp: ExistingAuthenticatorApp, isNew: Boolean) {
        // The account-added and first-account events fire only for new accounts, not for edits.
        if (isNew) {
            sendAddAccountEvent(authenticatorApp.token)
            sendFirstAccountAddEvent(authenticatorApp.token)
        }

        if (logoSearched.isNotEmpty()) {
            sendLogoSelectedEvent(authenticatorApp, isNew)
        }
        // localId and name must be non-null here, because !! throws otherwise.
        view?.goToTokens(authenticatorApp.localId!!, isNew, fromUri, authenticatorApp.name!!)

        // The reviewer prompt is offered only after an existing account is edited, and it gets an
        // empty callback.
        if (!isNew) {
            view?.showAppReviewer {}
        }

        // A flow started from a URI closes the screen after navigating.
        if (fromUri) {
            view?.finish()
        }
    }

    private fun sendAddAccountEvent(token: Token) {
        val event = EventFactory.createEvent(EventType.ACCOUNT_ADD) as AccountEvent
        event.setInfoFromToken(token.toAnalyticsToken())

        var addAccountStartTime = analyticsInfoStorage.addAccountStartTime
        // -1L marks a start time that was never recorded, and then the duration is left off. For
        // example, a start of 10,000 and a current time of 75,000 give 65,000 ms, which is
        // converted to seconds.
        if (addAccountStartTime != -1L) {
            var millis = System.currentTimeMillis() - addAccountStartTime
            event.setAccountAddTimeInSeconds(TimeUnit.MILLISECONDS.toSeconds(millis))
        }

        analyticsController.sendAccountEvent(event)
    }

    private fun sendFirstAccountAddEvent(token: Token) {
        // The stored flag is set before the event is sent, so this fires once and later new
        // accounts return early.
        if (analyticsInfoStorage.hasAuthenticatorToken()) {
            return
        }

        analyticsInfoStorage.setHasAuthenticatorToken(true)
        val firstOpenAppTime = analyticsInfoStorage.appFirstOpenTime
        // Gives the milliseconds from the stored first app open to now, which are then converted
        // to minutes.
        val elapsedTime = System.currentTimeMillis() - firstOpenAppTime
        val elapsedTimeInMinutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime)

        val event = EventFactory.createEvent(EventType.FIRST_ACCOUNT_ADDED) as AccountEvent
        event.setInfoFromToken(token.toAnalyticsToken())
        event.setFirstAuthenticatorAccountAddTimeInMinutes(elapsedTimeInMinutes)

        analyticsController.sendAccountEvent(event)
    }

    override fun onIssuerFound(issuer: String) {
        // The issuer is lowercased like search terms; nothing happens when no app has been loaded.
        authenticatorApp?.logo = issuer.lowercase()
    }

    override fun onNoIssuerFound() {
        view?.onNoIssuerFound()
    }

    private fun sendLogoSelectedEvent(authenticatorApp: ExistingAuthenticatorApp, isNew: Boolean) {
        val event = EventFactory.createEvent(EventType.LOGO_SELECTED) as AccountEvent
        event.setLogo(authenticatorApp.logo)
        event.setIsNew(isNew)
        event.setLogoSearched(logoSearched)
        // The config loader decides from the saved logo name whether the logo is generic.
        event.setIsGeneric(configLoader.isGenericLogo(authenticatorApp.logo))
        analyticsController.sendAccountEvent(event)
    }

    override fun onErrorSavingApp(e: Exception) {
        view?.onErrorSavingAccount()
    }

    fun goToTokens() {
        view?.goToTokens()
    }

}
