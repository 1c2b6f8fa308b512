/*
 * Builds a pending authenticator account from the launching intent's secret, name, issuer and
 * digit count, stores it on the presenter, then resolves a logo before the name step. A logo
 * already on the account goes through a cached generic image or a presenter logo search. Without
 * one, the original name drives an issuer search, and failing that the logo picker opens. The
 * presenter answers through showLogo, showDefaultLogo or onNoIssuerFound, each of which dismisses
 * the progress dialog shown before the search. Without a secret the screen closes at once.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.content.Context
import android.content.Intent
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.entity.NewAuthenticatorApp
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import com.zendetra.common.cryptography.CryptographyManager
import com.zendetra.common.feature_flag.entity.Config
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository
import com.zendetra.common.utils.toHex
import javax.inject.Inject

class AddAuthenticatorActivity : SetupAuthenticatorActivity() {

    /**
     * Supplies the key derivation iteration count given to each new account.
     */
    @Inject
    lateinit var configRepository: RemoteConfigRepository

    /**
     * Supplies a fresh IV for new accounts when the unique IV feature flag is on.
     */
    @Inject
    lateinit var cryptographyManager: CryptographyManager

    override fun setContentView() {
        setContentView(R.layout.activity_authenticator_processing)
    }

    override fun injectActivity() {
        Authy.getDiComponent(this).inject(this)
    }

    override fun loadAccount() {
        // Records whether the launch came from a URI, which also decides whether a missing secret
        // sends the user to the token list.
        getPresenter()?.fromUri = isFromUri()
        // A missing secret means there is nothing to add, so the run branch below closes the
        // screen instead.
        intent.getStringExtra("extras.secret")?.also { secret ->
            getPresenter()?.authenticatorApp =
                NewAuthenticatorApp(
                    formatName(intent.getStringExtra("extras.name")),
                    secret,
                    configRepository.getValue(Config.KEY_DERIVATION_ITERATIONS, Int::class.java) ?: 1000,
                    when {
                        // The IV is generated and hex-encoded only under the flag, otherwise null
                        // is passed; iterations fall back to 1000 when remote config has no value,
                        // and digits default to 6.
                        featureFlagUseCase.isFeatureEnabled(FeatureFlag.UNIQUE_IV_ANDROID) ->
                            cryptographyManager.generateIv().toHex()
                        else -> null
                    },
                    intent.getIntExtra("extras.digits", 6),
                    intent.getStringExtra("extras.issuer"),
                    intent.getStringExtra("extras.name"),
                    intent.getStringExtra("extras.issuer")
                )

            val logo = getNewAuthenticatorApp()?.logo
            if (!logo.isNullOrBlank()) {
                // showLogo, showDefaultLogo and onNoIssuerFound each dismiss this dialog once the
                // presenter answers.
                ProgressDialogFragment.show(supportFragmentManager)
                getLogo(getNewAuthenticatorApp()?.logo)
            } else {
                // Without a logo, look the issuer up by the original name, or let the user pick one
                getNewAuthenticatorApp()?.originalName?.let { issuer ->
                    if (issuer.isNotEmpty()) {
                        ProgressDialogFragment.show(supportFragmentManager)
                        getPresenter()?.searchIssuer(issuer)
                    } else {
                        showLogoSelector(null)
                    }
                } ?: showLogoSelector(null)
            }
        } ?: run {
            // From a URI, the token list is opened before this activity finishes.
            if (isFromUri()) {
                goToMainActivity()
            }
            finish()
        }
    }

    override fun onNoIssuerFound() {
        showLogoSelector(null)
        ProgressDialogFragment.dismiss(supportFragmentManager)
    }

    /**
     * A cached generic image goes straight to the name fragment when both exist; with no image or
     * no fragment the presenter searches for the logo, and a null logo does nothing.
     */
    override fun getLogo(logo: String?) {
        logo?.let { logoUrl ->
            configLoader.getGenericImage(logoUrl, AssetType.MENU_ITEM_V2).apply {
                when {
                    this != null -> {
                        authenticatorInputNameFragment?.showLogo(this)?:(
                                getPresenter()?.searchLogo(logoUrl))
                    }
                    else -> getPresenter()?.searchLogo(logoUrl)
                }
            }
        }
    }

    override fun showLogo(config: AppConfig) {
        // An empty back stack is taken to mean the name fragment has not been shown yet, so a
        // first result opens name selection with the found issuer.
        val isNameFragmentIsNull = supportFragmentManager.backStackEntryCount == 0
        val logoPath = config.menuItemV2?.path
        val issuer = config.issuer

        when {
            isNameFragmentIsNull -> showNameSelection(getNewAuthenticatorApp()?.name, issuer)
            // With the name fragment visible, only a non-null path replaces its logo; otherwise
            // the base class handles it, again only when a path exists.
            getFragment("AuthenticatorInputNameFragment")?.isHidden == false -> {
                logoPath?.let { path ->
                    showSelectedLogoInNameSelection(path, issuer)
                }
            }
            else -> logoPath?.let { super.showLogo(config) }
        }
        // Dismissed on every branch, closing the dialog shown before the issuer or logo search.
        ProgressDialogFragment.dismiss(supportFragmentManager)
    }

    override fun showDefaultLogo(showMessage: Boolean) {
        val isNameFragmentIsNull = supportFragmentManager.backStackEntryCount == 0
        when {
            // Mirrors showLogo: before the name step the picker opens on the account's logo, while
            // a visible name fragment edits the logo in place.
            isNameFragmentIsNull -> showLogoSelector(getNewAuthenticatorApp()?.logo)
            getFragment("AuthenticatorInputNameFragment")?.isHidden == false -> {
                editLogo(getNewAuthenticatorApp()?.logo)
            }
            else -> super.showDefaultLogo(showMessage)
        }
        ProgressDialogFragment.dismiss(supportFragmentManager)
    }

    private fun isFromUri(): Boolean = intent.getBooleanExtra("extras.fromUri", false)

    private fun getNewAuthenticatorApp(): NewAuthenticatorApp? =
        getPresenter()?.authenticatorApp as? NewAuthenticatorApp

    private fun goToMainActivity() {
        getPresenter()?.goToTokens()
    }

    /**
     * Adds a space after the first colon when it lacks one: "Acme:bob" has ':' at 4 and no ": "
     * (-1), so it becomes "Acme: bob", while "Acme: bob" (4 and 4) and "bob" (-1 and -1) stay
     * unchanged.
     */
    private fun formatName(name: String?): String? {
        return when {
            name != null -> {
                when (name.indexOf(":") == name.indexOf(": ")) {
                    true -> name
                    else -> name.replaceFirst(":", ": ")
                }
            }
            else -> null
        }
    }

    /**
     * The extra keys written here must match those read in loadAccount and isFromUri.
     */
    companion object {
        @JvmStatic
        fun getIntent(
            context: Context,
            secret: String?,
            name: String?,
            issuer: String?,
            digits: Int?,
            fromUri: Boolean
        ): Intent =
            Intent(context, AddAuthenticatorActivity::class.java).apply {
                putExtra("extras.secret", secret)
                putExtra("extras.digits", digits)
                putExtra("extras.name", name)
                putExtra("extras.issuer", issuer)
                putExtra("extras.fromUri", fromUri)
            }
    }
}
