/*
 * Android screen that runs a QR scan for a transaction. On first creation it checks the camera
 * permission and launches the scanner. It hands the scanned text, with the app serial id from its
 * launch intent, to the presenter. The presenter calls back into this activity as its view to open
 * the transaction detail, open add account, or show an error dialog. Each error dialog's retry
 * action reopens the camera, so the user can loop until a scan succeeds. A cancelled scan or a
 * non-permanent permission denial closes the screen.
 */
package com.zendetra.authy.transactionalOtp.scan.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.zendetra.authy.Authy
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter
import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity
import com.zendetra.authy.util.DialogHelper
import com.zendetra.authy.util.GetIntentListener
import com.zendetra.authy.util.IntentHelper
import com.zendetra.authy.util.PermissionsHelper
import com.zendetra.authy.util.QRScanner
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase

import javax.inject.Inject

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

const val CAMERA_PERMISSION_REQUEST_CODE = 100

/**
 * The scanner is started with this request code, and onActivityResult routes it to
 * loadResultFromScanner.
 */
const val SCANNER_REQUEST_CODE = 49374

class ScanTransactionPayloadActivity : BaseActivity<ScanTransactionPayloadContracts.View, ScanTransactionPayloadPresenter>(), ScanTransactionPayloadContracts.View, EasyPermissions.PermissionCallbacks {

    companion object {
        @JvmStatic
        fun getIntent(context: Context, appSerialId: Long): Intent {
            val intent = Intent(context, ScanTransactionPayloadActivity::class.java)
            // hasAppId and loadTransactionalOtp read the same key; an activity started without it
            // finishes at once.
            intent.putExtra("extras.appSerialId", appSerialId)
            return intent
        }
    }

    @Inject lateinit var qrScanner: QRScanner

    @Inject lateinit var scanTransactionPayloadPresenter: ScanTransactionPayloadPresenter

    @Inject lateinit var permissionsHelper: PermissionsHelper

    @Inject lateinit var featureflagUseCase: FeatureFlagUsecase

    @Inject lateinit var intentHelper: IntentHelper

    var errorDialog: AlertDialog? = null

    /**
     * Returns null until injection sets the lateinit field, so callers use safe calls and avoid
     * UninitializedPropertyAccessException.
     */
    override fun getPresenter(): ScanTransactionPayloadPresenter? =
        if (::scanTransactionPayloadPresenter.isInitialized) scanTransactionPayloadPresenter else null

    override fun getView(): ScanTransactionPayloadContracts.View = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the app serial id extra, the screen closes before any scanning starts.
        if (!hasAppId()) {
            finish()
            return
        }
        // Only a fresh start opens the camera; a recreated activity does not relaunch the scanner.
        if (savedInstanceState == null) {
            openCamera()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SCANNER_REQUEST_CODE -> loadResultFromScanner(resultCode, data)
            // A result for this request code closes the screen, whatever its result code.
            16061 -> finish()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun loadResultFromScanner(resultCode: Int, data: Intent?) {
        // Any result code other than OK or CANCELED is ignored, and the screen stays open.
        when(resultCode) {
            RESULT_OK -> loadTransactionalOtp(qrScanner.getScannedQrData(data))
            RESULT_CANCELED -> finish()
        }
    }

    override fun injectActivity() = Authy.getDiComponent(this).inject(this)

    override fun onPermissionsGranted(requestCode: Int, grantedPermissions: MutableList<String>) {}

    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: MutableList<String>) {
        // Permanent denial shows the helper's camera dialog; any other denial closes the screen.
        if(permissionsHelper.somePermissionPermanentlyDenied(this, deniedPermissions))
            permissionsHelper.showCameraPermissionDeniedDialog(this)
        else
            finish()
    }

    override fun onErrorLoadingTransactionPayload() {
        // Dismissing the previous dialog first keeps at most one error dialog on screen.
        errorDialog?.dismiss()
        errorDialog = DialogHelper.getSimpleDialog(
            com.zendetra.authy.R.string.invalid_qr_title,
            com.zendetra.authy.R.string.invalid_qr_message,
            this,
            { _, _ ->
                openCamera()
            })
        errorDialog?.show()
    }

    override fun onErrorGASchemeNotSupported() {
        errorDialog?.dismiss()
        // Offers two actions: scan again, which reopens the camera, or add an account through the
        // presenter, which then finishes this screen.
        errorDialog = DialogHelper.getSimpleDialog(
            getString(com.zendetra.authy.R.string.scan_uri_error_title),
            getString(com.zendetra.authy.R.string.ga_scheme_not_supported_message),
            this,
            getString(com.zendetra.authy.R.string.scan_transaction),
            { _, _ ->
                openCamera()
            },
            getString(com.zendetra.authy.R.string.scan_uri_title),
            { _, _ ->
                getPresenter()?.goToAddAccount()
            },
            false
        )
        errorDialog?.show()
    }

    override fun goToAddAccount() {
        // Starts whatever intent the helper passes to the listener; the presenter finishes this
        // screen after this call.
        intentHelper.getAddAccountIntent(this, listener = object : GetIntentListener {
            override fun onIntentCreated(intent: Intent) {
                startActivity(intent)
            }
        })
    }

    override fun goToTransactionDetail(transaction: Transaction) {
        ShowTransactionDetailActivity.startActivity(transaction, this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    @AfterPermissionGranted(CAMERA_PERMISSION_REQUEST_CODE)
    fun openCamera() {
        // Clears any error dialog so that a retry starts without a stale dialog on screen.
        errorDialog?.dismiss()
        if(hasPermissions())
            qrScanner.scan(this, SCANNER_REQUEST_CODE)
        else
            requestPermissions()
    }

    private fun hasPermissions() = permissionsHelper.hasPermissions(this, Manifest.permission.CAMERA)

    private fun requestPermissions() {
        permissionsHelper.requestPermissions(this, getString(com.zendetra.authy.R.string.camera_permission_rationale), CAMERA_PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA)
    }

    private fun loadTransactionalOtp(scannedData: String?){
        // Null scan data is passed through, and the presenter turns it into the generic error
        // dialog; the 0 default applies only when the extra is missing.
        getPresenter()?.loadTransactionPayload(scannedData, intent.getLongExtra("extras.appSerialId", 0))
    }

    private fun hasAppId() = intent.hasExtra("extras.appSerialId")
}
