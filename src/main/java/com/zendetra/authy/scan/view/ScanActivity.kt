/*
 * Screen for adding an account from a camera QR scan, a ZXing scan, a typed secret key, or a URI
 * in the launching intent. onCreate starts an asset sync in ScanViewModel and notifies widgets
 * when it reports Synced. If the intent carries data, the URI goes straight to the presenter and
 * no layout is set. Otherwise the scan buttons are shown. Scan results pass through
 * onActivityResult and loadData to the presenter. The presenter answers through the View methods,
 * which open the tokens or add-account screen and finish, or show an error dialog. The
 * manual-entry panel replaces the scan group, and an enabled back callback swaps them back.
 */
package com.zendetra.authy.scan.view

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.databinding.ActivityScanQrCodeBinding
import com.zendetra.authy.extensions.supportEdgeToEdge
import com.zendetra.authy.models.tokens.TokenType
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.scan.presenter.ScanPresenter
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import com.zendetra.authy.util.DialogHelper
import com.zendetra.authy.util.IntentHelper
import com.zendetra.authy.util.KeyboardHelper
import com.zendetra.authy.util.PermissionsHelper
import com.zendetra.authy.util.QRScanner
import com.zendetra.authy.widget.DataChangedReceiver
import com.zendetra.authy.zxing.IntentIntegrator
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions


const val SCANNER_REQUEST_CODE = 0xC0DE

const val CAMERA_PERMISSION_REQUEST_CODE = 100


@AndroidEntryPoint
class ScanActivity : Hilt_ScanActivity<ScanContracts.View, ScanPresenter>(), ScanContracts.View, EasyPermissions.PermissionCallbacks {

    @Inject
    lateinit var intentHelper: IntentHelper
    @Inject
    lateinit var qrScanner: QRScanner
    @Inject
    lateinit var scanPresenter: ScanPresenter
    @Inject
    lateinit var permissionsHelper: PermissionsHelper
    @Inject
    lateinit var featureFlagUsecase: FeatureFlagUsecase

    /**
     * Returns null until Hilt has injected scanPresenter. Reading an uninitialized lateinit would
     * throw, so callers go through getPresenter()?.
     */
    public override fun getPresenter(): ScanPresenter? {
        return if (::scanPresenter.isInitialized) scanPresenter else null
    }

    public override fun getView(): ScanActivity {
        return this
    }

    /**
     * Holds the one error dialog currently shown. showError dismisses the previous one before
     * replacing it, and onPause dismisses it.
     */
    var errorDialog: AlertDialog? = null
    val viewModel: ScanViewModel by viewModels()
    /**
     * Inflated on first read, with no synchronisation, so it must be first read on the main
     * thread. In the intent path onCreate never reads it, so the layout is not inflated there.
     */
    val binding: ActivityScanQrCodeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityScanQrCodeBinding.inflate(layoutInflater)
    }

    /**
     * Starts disabled, so back leaves the activity. showEnterSecretKeyManuallyView enables it.
     * When it runs, it restores the scan group, hides the keyboard and resets the title, then
     * disables itself so the next back press leaves again.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                with(binding.enterCodeManually) {
                    enterCodeManuallyContainer.isVisible = false
                }
                binding.scanGroup.isVisible = true
                KeyboardHelper.hideKeyboard(binding.enterCodeManually.code, this@ScanActivity)

                setScanTitle()
                isEnabled = false
            }
        }

    override fun injectActivity() {
        Authy.getDiComponent(this).inject( this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Setting Idle right after Synced matters for two reasons. A later Synced becomes a new
        // StateFlow value and is delivered again. A collector started after recreation, which
        // reuses the same ViewModel, does not notify widgets a second time.
        lifecycleScope.launch {
            viewModel.viewState.collect {
                when (it) {
                    ScanViewState.Synced -> {
                        DataChangedReceiver.notify(this@ScanActivity)
                        viewModel.setStateIdle()
                    }
                    else -> {}
                }
            }
        }
        // Runs on every onCreate, so a recreated activity starts another sync.
        viewModel.syncAuthenticatorAssets()

        if (fromIntent() && intent.data != null) {
            // The URI goes in with fromIntent true, so OTP URI error dialogs will finish this
            // screen. Without them the screen would have no layout to fall back on.
            getPresenter()?.loadUri(intent.data!!.toString(), true)
        } else {
            setContentView(binding.root)
            setupView()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setScanTitle()
        supportEdgeToEdge(getColor(R.color.new_primary), false)
    }

    private fun setScanTitle() {
        setTitle(R.string.scan_uri_title)
    }

    override fun onPause() {
        super.onPause()
        // The reference is kept after dismissal, and showError dismisses it again before replacing
        // it.
        if (errorDialog != null) {
            errorDialog!!.dismiss()
        }
    }

    /**
     * EasyPermissions calls this method again once the permission for request code
     * CAMERA_PERMISSION is granted. The check below then passes and the scan starts.
     */
    @AfterPermissionGranted(CAMERA_PERMISSION)
    fun onOpenCamera() {
        if (permissionsHelper.hasPermissions(this, Manifest.permission.CAMERA)) {
            getPresenter()?.onScanButtonClicked()
            // The scan result comes back to onActivityResult under SCAN_QR.
            qrScanner.scan(this, SCAN_QR)
        } else {
            permissionsHelper.requestPermissions(
                this,
                getString(R.string.camera_permission_rationale),
                CAMERA_PERMISSION,
                Manifest.permission.CAMERA
            )
        }
    }

    private fun onLaunchZxing() {
        getPresenter()?.onZxingButtonClicked()
        val integrator = IntentIntegrator(this).apply {
            setTitle(getString(R.string.scan_qr_scanning_qr))
            setMessageByID(R.string.scan_qr_scanning_qr_message)
            setButtonNoByID(R.string.general_no_lc)
            setButtonYesByID(R.string.general_yes_lc)
        }
        integrator.initiateScan()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for SCAN_QR is handled here. Cancelled scans and other request codes
        // go to super.
        if (requestCode == SCAN_QR && resultCode == RESULT_OK) {
            // A null scan result is ignored by loadData.
            loadData(qrScanner.getScannedQrData(data))

        } else if (requestCode == SCAN_QR && resultCode == RESULT_OK) {
            loadData(IntentIntegrator.parseActivityResult(requestCode, resultCode, data).contents)

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This activity is passed as the PermissionCallbacks receiver, so the results reach
        // onPermissionsGranted and onPermissionsDenied.
        permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, grantedPermissions: List<String>) {}

    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>) {
        // An ordinary denial does nothing, and tapping the camera button asks again. Only a
        // permanent denial shows the settings dialog.
        if (permissionsHelper.somePermissionPermanentlyDenied(this, deniedPermissions)) {
            permissionsHelper.showCameraPermissionDeniedDialog(this)
        }
    }

    override fun onAppAlreadyAdded(sid: String, name: String) {
        startActivity(
            NewTokensActivity.getIntent(
                context = this,
                isNewToken = false,
                newTokenId = sid,
                newTokenName = name,
                newTokenType = TokenType.authy
            )
        )
        finish()
    }

    /**
     * This matches onAppAlreadyAdded apart from isNewToken being true. Here sid and name may be
     * null.
     */
    override fun onAppAdded(sid: String?, name: String?) {
        startActivity(
            NewTokensActivity.getIntent(
                context = this,
                isNewToken = true,
                newTokenId = sid,
                newTokenName = name,
                newTokenType = TokenType.authy)
        )
        finish()
    }

    override fun onSyncDisabledAuthyAppAdded() {
        Toast.makeText(this, R.string.scan_uri_add_app_sync_disabled_added, Toast.LENGTH_LONG).show()
        // Finishes without opening any token screen, showing only the toast.
        finish()
    }

    override fun goToTokens(appId: String, appName: String, showNew: Boolean) {
        intentHelper.getTokensActivityIntent(this, appId, TokenType.authy, showNew, true, appName)
    }

    override fun goToAddAccount(otpAuthPayload: OtpAuthPayload, fromIntent: Boolean) {
        // This screen is not finished here. The presenter calls finish right after this call.
        startActivity(intentHelper.getAddAccountIntent(this, fromIntent, otpAuthPayload))
    }

    override fun showError(title: Int, message: Int, finishActivity: Boolean) {
        // This closes the progress dialog that loadData opened before the presenter call.
        ProgressDialogFragment.dismiss(supportFragmentManager)
        if (errorDialog != null) {
            errorDialog!!.dismiss()
        }
        errorDialog =
            DialogHelper.getSimpleDialog(title, message, this, if (finishActivity) DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int -> finish() } else null)
        if (errorDialog != null) {
            errorDialog!!.show()
        }
    }


    private fun loadData(urlScanned: String?) {
        // A null result shows no progress dialog. For non-null data the dialog stays up until
        // showError dismisses it or a success path finishes the activity.
        if (urlScanned != null) {
            ProgressDialogFragment.show(supportFragmentManager)
            getPresenter()?.loadUri(urlScanned, false)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes through the back dispatcher, so in manual-entry mode it returns to the scan view
        // instead of leaving.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    private fun showEnterSecretKeyManuallyView() {
        setTitle(R.string.enter_qr_code_manually)
        backPressedCallback.isEnabled = true
        with(binding.enterCodeManually) {
            enterCodeManuallyContainer.isVisible = true
        }
        binding.scanGroup.isVisible = false

        binding.enterCodeManually.code.postDelayed({
            binding.enterCodeManually.code.requestFocus()
            KeyboardHelper.openKeyboard(this, binding.enterCodeManually.code)
        }, 300)
        // The field keeps its text when hidden, so the button state is set from any earlier text,
        // not just from new typing.
        binding.enterCodeManually.saveCode.isEnabled = binding.enterCodeManually.code.text.toString().isNotEmpty()
        getPresenter()?.onEnterKeyManuallyButtonClicked()

        binding.enterCodeManually.code.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    //there is nothing to do before text changed
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    binding.enterCodeManually.saveCode.isEnabled = !s.isNullOrEmpty() && s.isNotEmpty()
                }
                override fun afterTextChanged(s: Editable?) {
                    //there is nothing to do after text changed
                }
            }
        )

        binding.enterCodeManually.saveCode.setOnClickListener {
            var secretKey = binding.enterCodeManually.code.text.toString()
            // \W matches every character except ASCII letters, digits and underscore. For example,
            // "abcd efgh-ijkl" becomes "abcdefghijkl". Input made only of spaces becomes an empty
            // string and is still sent to the presenter.
            val regex = Regex("\\W")
            secretKey = regex.replace(secretKey, "")
            getPresenter()?.loadSecretKey(secretKey)
        }
    }

    private fun setupView() {
        // Runs only when the layout is shown, so in the intent path the buttons never get
        // listeners.
        binding.openCamera.setOnClickListener { onOpenCamera() }
        binding.useZxingScanner.setOnClickListener { onLaunchZxing() }
        binding.enterQrCodeManually.setOnClickListener { showEnterSecretKeyManuallyView() }
    }

    companion object {
        private const val CAMERA_PERMISSION = 100
        /**
         * Used both to start the camera scanner and to recognise its result in onActivityResult.
         */
        private const val SCAN_QR = 49374

        /**
         * With null data the intent opens the scan buttons. With a URI, onCreate takes the intent
         * path and loads it at once.
         */
        fun getIntent(context: Context, data: Uri?): Intent {
            val intent = Intent(
                context,
                ScanActivity::class.java
            )
            if (data != null) {
                intent.data = data
            }
            return intent
        }
    }

    private fun fromIntent(): Boolean {
        // Any data on the launching intent counts as coming from an intent. No other field decides
        // this.
        return intent.data != null
    }
}
