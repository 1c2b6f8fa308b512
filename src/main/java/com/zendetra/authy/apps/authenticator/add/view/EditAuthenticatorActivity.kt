/*
 * Edits an existing authenticator account, keeping a progress dialog up while it loads.
 * loadAccount reads the token local id from the Intent, shows the dialog and asks the presenter to
 * load the app; an Intent without the id finishes at once. onLoadedAccount opens name selection
 * for the loaded ExistingAuthenticatorApp, and onNoLoadedAccount closes the dialog and finishes.
 * getLogo then resolves the image, either from the config named by the app's logo or from the
 * token's own asset, and each image callback dismisses the dialog.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.app_review.AppReview
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.extensions.getDefaultDecodeOptions
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment

import javax.inject.Inject

/**
 * Edits an existing authenticator account, showing the progress while its token is loaded.
 */
class EditAuthenticatorActivity : SetupAuthenticatorActivity() {

	@Inject lateinit var appReviewManager: AppReview

	/**
	 * Decoded only on first use, which happens when the token's asset load gives no image.
	 */
	private val defaultImage: Bitmap by lazy {
		BitmapFactory.decodeResource(
			resources,
			R.drawable.authenticator_blue_menu_v2,
			getDefaultDecodeOptions()
		)
	}

	/**
	 * Null when there is no presenter or its app is not an ExistingAuthenticatorApp; every caller
	 * treats null as no account.
	 */
	private fun getExistingAuthenticatorApp() = getPresenter()?.authenticatorApp as? ExistingAuthenticatorApp
	override fun setContentView() {
		setContentView(R.layout.activity_authenticator_processing)
	}

	override fun injectActivity() {
		Authy.getDiComponent(this).inject(this)
	}

	override fun onLoadedAccount() =
		getExistingAuthenticatorApp()?.let {
			// An app with no logo whose token type does not start with "authenticator" passes the
			// token's accountType as the logo, e.g. logo null and accountType "x" gives "x".
			showNameSelection(
				it.name,
				if (it.logo.isNullOrEmpty() && !isAuthenticatorAccountType()) it.token.accountType
				else it.logo
			)
		} ?: onNoLoadedAccount()

	/**
	 * Loads the [com.zendetra.authy.apps.entity.AuthenticatorApp] for the token local id sent by Intent,
	 * or finishes when the Intent has none.
	 */
	override fun loadAccount() {
		// This key must match the one written by getIntent.
		if (intent.hasExtra("extras.token_local_id")) {
			ProgressDialogFragment.show(supportFragmentManager)
			getPresenter()?.loadApp(intent.getStringExtra("extras.token_local_id"))
		} else {
			finish()
		}
	}

	override fun onNoLoadedAccount() {
		ProgressDialogFragment.dismiss(supportFragmentManager)
		finish()
	}

	/**
	 * The logo argument is ignored; the logo comes from the loaded app, and with no app the
	 * activity finishes.
	 */
	override fun getLogo(logo: String?) =
		getExistingAuthenticatorApp()?.let { loadLogo(it) } ?: finish()

	override fun showAppReviewer(completionCallback: () -> Unit) {
		appReviewManager.requestReviewIfAppropriate(
			this,
			completionCallback
		)
	}

	private fun loadLogo(app: ExistingAuthenticatorApp) {
		// An empty but non-null logo string still takes the config lookup path.
		app.logo?.let { loadNewLogo(it) } ?: loadOldLogo(app)
	}

	private fun loadOldLogo(app: ExistingAuthenticatorApp) {
		configLoader.loadImage(
			app.token, AssetType.MENU_ITEM_V2
		) { logo ->
			authenticatorInputNameFragment?.let {
				// With no name fragment the image is dropped, but the dialog is still dismissed.
				it.showLogo(
					logo ?: defaultImage
				)
			}
			ProgressDialogFragment.dismiss(supportFragmentManager)
		}

	}

	private fun loadNewLogo(logo: String) {
		// An AppConfig with a menu item path shows that logo as selected, otherwise the selector
		// opens on it; a GenericConfig shows its generic image, or the selector with an empty
		// name; any other config only dismisses the dialog.
		configLoader.loadConfig(logo) { config ->
			when (config) {
				is AppConfig -> config.menuItemV2?.path?.let { showSelectedLogoInNameSelection(it, logo) }
					?: showLogoSelector(logo)

				is GenericConfig -> {
					val genericLogo = configLoader.getGenericImage(logo, AssetType.MENU_ITEM_V2)
					if (genericLogo != null && authenticatorInputNameFragment != null) authenticatorInputNameFragment?.showLogo(genericLogo)
					else
						showLogoSelector("")
				}
			}
			ProgressDialogFragment.dismiss(supportFragmentManager)
		}
	}

	private fun isAuthenticatorAccountType() =
		getExistingAuthenticatorApp()?.takeIf {
			// Comparing with true makes a null token or accountType count as not an authenticator
			// type.
			it.token?.accountType?.startsWith("authenticator") == true
		} != null

	companion object {
		/**
		 * Lets Java code call getIntent on the class without going through the companion.
		 */
		@JvmStatic
		fun getIntent(context: Context, tokenLocalId: String) =
			Intent(context, EditAuthenticatorActivity::class.java).apply {
				putExtra("extras.token_local_id", tokenLocalId)
			}
	}
}//end:class
