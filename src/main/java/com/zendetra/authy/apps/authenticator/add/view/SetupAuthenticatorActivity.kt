/*
 * Abstract base activity for a two-step setup of an authenticator account: pick a logo in
 * AuthenticatorLogoSelectionFragment, then enter a name in AuthenticatorInputNameFragment. Both
 * fragments live in R.id.fragmentContainer and are looked up by tag. User actions reach this
 * activity through the fragment callbacks, which onAttachFragment wires up, and are passed on to
 * the injected presenter, which answers through the view-contract methods. The presenter's
 * authenticatorApp is the shared state: storeLogo and addApp write to it before saving. Subclasses
 * supply the layout and start the flow in loadAccount, and a successful setup ends in
 * NewTokensActivity.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.zendetra.authy.R
import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.extensions.defaultDecodeOptions
import com.zendetra.authy.extensions.supportEdgeToEdge
import com.zendetra.authy.models.tokens.TokenType
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import com.zendetra.authy.util.KeyboardHelper
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

abstract class SetupAuthenticatorActivity : BaseActivity<AddAuthenticatorViewContract, AddAuthenticatorPresenter>(),
    AddAuthenticatorViewContract, AuthenticatorLogoSelectionCallback, AuthenticatorInputNameCallback {

    @Inject
    lateinit var addAuthenticatorPresenter: AddAuthenticatorPresenter
    override fun getPresenter(): AddAuthenticatorPresenter? {
        // Null until injection has run, which is why callers use getPresenter()?.
        return if (this::addAuthenticatorPresenter.isInitialized) {
            addAuthenticatorPresenter
        } else {
            null
        }
    }

    @Inject
    lateinit var configLoader: ConfigLoader

    @Inject
    lateinit var featureFlagUseCase: FeatureFlagUsecase

    /**
     * If the first fragment the manager holds is visible, back closes the activity. Otherwise the
     * callback disables itself so the dispatcher falls through to default handling, which pops the
     * fragment back stack, and then re-enables itself. Without the disable, the nested
     * onBackPressed call would re-enter this same callback.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fragments = supportFragmentManager.fragments
            val selectionFragment = fragments.firstOrNull()
            if (selectionFragment?.isVisible == true) {
                finish()
                return
            }
            this.isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            this.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with the activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // The layout is set before loadAccount runs, so R.id.fragmentContainer exists before any
        // fragment transaction targets it.
        setContentView()

        /* EDGE TO EDGE */
        this.supportEdgeToEdge(getColor(R.color.new_primary), false)

        loadAccount()
    }

    abstract fun setContentView()

    abstract fun loadAccount()

    override fun goToTokens() {
        val tokensIntent = NewTokensActivity.getIntent(context = this, isNewToken = true)
        startActivity(tokensIntent)
    }

    /**
     * showNewAccountDialog becomes isNewToken, and the token type is always authenticator here.
     */
    override fun goToTokens(appIdToShow: String?, showNewAccountDialog: Boolean, fromUri: Boolean, appNameToShow: String?) {
        val tokensIntent = NewTokensActivity.getIntent(
            context = this, isNewToken = showNewAccountDialog, newTokenId = appIdToShow, newTokenName = appNameToShow, newTokenType = TokenType.authenticator
        )
        startActivity(tokensIntent)
    }

    override fun getView(): AddAuthenticatorViewContract {
        return this
    }

    /**
     * Re-sets the callbacks on each attach, so fragments restored by the manager also report back
     * to this activity.
     */
    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is AuthenticatorLogoSelectionFragment) {
            fragment.authenticatorLogoSelectionCallback = this
        } else if (fragment is AuthenticatorInputNameFragment) {
            fragment.authenticatorInputNameCallback = this
        }
    }

    /**
     * Only the home item acts, routing through the same back logic; every item is reported as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Caches the config under its issuer, then decodes the logo file found at menuItemV2's path.
     * Nothing is shown if the selection fragment is not present.
     */
    override fun showLogo(config: AppConfig) {
        configLoader.updateConfigCache(config.issuer, config)
        val authenticatorLogoSelectionFragment = authenticatorLogoSelectionFragment
        val options = defaultDecodeOptions
        val logoScaled = BitmapFactory.decodeFile(config.menuItemV2?.path, options)
        authenticatorLogoSelectionFragment?.showLogo(logoScaled, config.issuer)
    }

    override fun showDefaultLogo(showMessage: Boolean) {
        authenticatorLogoSelectionFragment?.showLogoNotFound()
    }

    /**
     * Hides the progress dialog and sends the user back to the logo selector with the app's
     * current logo.
     */
    override fun onInvalidService() {
        ProgressDialogFragment.dismiss(supportFragmentManager)
        editLogo(getPresenter()?.authenticatorApp?.logo)
    }

    override fun onInvalidName() {
        ProgressDialogFragment.dismiss(supportFragmentManager)
        authenticatorInputNameFragment?.onInvalidName()
    }

    /**
     * Holds the last snackbar shown; each error replaces it.
     */
    var snackbar: Snackbar? = null
    override fun onErrorSavingAccount() {
        ProgressDialogFragment.dismiss(supportFragmentManager)
        snackbar = Snackbar.make(findViewById(R.id.fragmentContainer), R.string.setup_account_error, Snackbar.LENGTH_SHORT)
        snackbar?.show()
    }

    /**
     * Does nothing if there is no presenter or no authenticatorApp. The progress dialog shown here
     * is dismissed by onInvalidService, onInvalidName or onErrorSavingAccount.
     */
    override fun addApp(name: String?) {
        getPresenter()?.let {
            val authenticatorApp = it.authenticatorApp ?: return
            ProgressDialogFragment.show(supportFragmentManager)
            authenticatorApp.name = name
            getPresenter()?.addApp(authenticatorApp)
        }
    }

    override fun editLogo(logo: String?) {
        showLogoSelector(logo)
    }

    /**
     * Returns null when no fragment has the tag or when the tagged fragment is of another type.
     */
    protected val authenticatorLogoSelectionFragment: AuthenticatorLogoSelectionFragment?
        get() {
            val fragment = getFragment(TAG_SELECTION)
            return if (fragment is AuthenticatorLogoSelectionFragment) {
                fragment
            } else null
        }

    protected val authenticatorInputNameFragment: AuthenticatorInputNameFragment?
        get() {
            val fragment = getFragment(TAG_NAME)
            return if (fragment is AuthenticatorInputNameFragment) {
                fragment
            } else null
        }

    override fun getGenericLogos() {
        getPresenter()?.getGenericLogos()
    }

    override fun onGenericLogos(genericLogos: List<GenericConfig>) {
        authenticatorLogoSelectionFragment?.setupGenericLogoPicker(genericLogos)
    }

    /**
     * The snackbar stays until dismissed. Retry repeats the search only when a logo was given.
     */
    override fun showConnectionError(logo: String?) {
        snackbar = Snackbar.make(findViewById(R.id.fragmentContainer), R.string.connectivity_problems, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry) { logo?.let { authenticatorLogoSelectionFragment?.searchLogo(it) } }
        snackbar?.show()
    }

    /**
     * An existing selector is reused. A new one receives an empty string in place of any logo that
     * configLoader reports as generic.
     */
    protected fun showLogoSelector(logo: String?) {
        val logoSelector = authenticatorLogoSelectionFragment
        val logoSelectionFragment = logoSelector ?: AuthenticatorLogoSelectionFragment.newInstance(
            if (configLoader.isGenericLogo(logo)) "" else logo
        )
        addFragment(logoSelectionFragment, TAG_SELECTION)
    }

    /**
     * Returns early without an authenticatorApp. A reused name fragment is updated via getLogo. A
     * new one is told whether the app is an ExistingAuthenticatorApp.
     */
    protected fun showNameSelection(name: String?, logo: String?) {
        val authenticatorApp = getPresenter()?.authenticatorApp ?: return
        val existingFragment = authenticatorInputNameFragment
        val inputNameFragment = if (existingFragment != null) {
            getLogo(logo)
            existingFragment
        } else {
            AuthenticatorInputNameFragment.newInstance(
                name,
                logo,
                authenticatorApp is ExistingAuthenticatorApp
            )
        }

        addFragment(inputNameFragment, TAG_NAME)
    }

    /**
     * If the file at uri cannot be decoded into a bitmap, the flow falls back to the logo
     * selector.
     */
    protected fun showSelectedLogoInNameSelection(uri: String, logo: String?) {
        val options = defaultDecodeOptions
        val logoScaled: Bitmap? = BitmapFactory.decodeFile(uri, options)
        if (logoScaled != null) {
            authenticatorInputNameFragment?.showLogo(logoScaled)
        } else {
            editLogo(logo)
        }
    }

    override fun searchLogo(logo: String) {
        KeyboardHelper.hideKeyboard(this)
        getPresenter()?.searchLogo(logo)
    }

    /**
     * Writes the chosen logo into the shared app, then moves on to the name step with the app's
     * current name.
     */
    override fun storeLogo(logo: String) {
        getPresenter()?.apply {
            val authenticatorApp = authenticatorApp ?: return
            authenticatorApp.logo = logo
            showNameSelection(authenticatorApp.name, authenticatorApp.logo)
        }
    }

    override fun cancelSearch() {
        getPresenter()?.cancelSearch()
    }

    /**
     * An added fragment is only shown again. A new one is added and pushed onto the back stack
     * under its tag, so back undoes the add. Every other added fragment is hidden, leaving one
     * visible. commitAllowingStateLoss lets this run after state is saved, though such a
     * transaction may be lost on restore.
     */
    private fun addFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().apply {
            if (fragment.isAdded) {
                show(fragment)
            } else {
                add(R.id.fragmentContainer, fragment, tag)
                addToBackStack(tag)
            }
            for (f in supportFragmentManager.fragments) {
                if (f != fragment && f.isAdded) {
                    hide(f)
                }
            }
            commitAllowingStateLoss()
        }
    }

    protected fun getFragment(tag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    /**
     * These tags are used both when adding fragments and when looking them up, so the two uses
     * must stay in step.
     */
    companion object {
        private const val TAG_SELECTION = "AuthenticatorLogoSelectionFragment"
        private const val TAG_NAME = "AuthenticatorInputNameFragment"
    }
}
