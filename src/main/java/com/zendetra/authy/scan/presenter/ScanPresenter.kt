/*
 * Turns the scan interactor's results into screen actions and analytics events. The activity
 * passes a scanned URI or a typed key in through loadUri or loadSecretKey. The interactor answers
 * through the Output callbacks, which move to the add-account or tokens screens. onErrorLoadingUri
 * picks the dialog text from the exception type and then sends an error event. The fromIntent flag
 * from the last loadUri is passed on to the add-account screen, and it decides whether OTP URI
 * error dialogs close the activity. Every view call uses a safe call, so it does nothing while no
 * view is attached.
 */
package com.zendetra.authy.scan.presenter

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.AddAccountEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.ScanQRCodeEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.R
import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.models.exceptions.NetworkErrorException
import com.zendetra.authy.models.exceptions.ServerErrorException
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.scan.errors.AddAppError
import com.zendetra.authy.scan.errors.AuthyAppJWTError
import com.zendetra.authy.scan.errors.FormatNotSupportedError
import com.zendetra.authy.scan.errors.OtpAuthUriError
import com.zendetra.authy.scan.errors.ScanUriError
import com.zendetra.authy.util.Log

class ScanPresenter(private val interactor: ScanContracts.Interactor, private val analyticsController: AnalyticsController) : BasePresenter<ScanContracts.View>(), ScanContracts.Presenter, ScanContracts.Interactor.Output {

    /**
     * Only loadUri sets this. loadSecretKey leaves it alone, so results for a typed key use the
     * value from the last loadUri, or false if loadUri was never called.
     */
    private var fromIntent: Boolean = false

    override fun loadUri(uri: String, fromIntent: Boolean) {
        // This is stored before the interactor runs, so any callback that reads it, even one made
        // during loadUri itself, sees the new value.
        this.fromIntent = fromIntent
        interactor.loadUri(uri)
    }

    override fun loadSecretKey(secretKey: String) {
        interactor.loadSecretKey(secretKey)
    }

    override fun onOtpAuthPayloadLoaded(otpAuthPayload: OtpAuthPayload) {
        view?.goToAddAccount(otpAuthPayload, fromIntent)
        // The scan screen is finished after the add-account screen starts, so pressing back does
        // not return here.
        view?.finish()
    }

    override fun onAddedApp(appId: String, name: String) {
        // This differs from onAppAlreadyAdded only in the showNew flag (true here) and in which
        // view callback follows.
        view?.goToTokens(appId, name, true)
        view?.onAppAdded(appId, name)
    }

    override fun onAppAlreadyAdded(appId: String, name: String) {
        view?.goToTokens(appId, name, false)
        view?.onAppAlreadyAdded(appId, name)
    }

    override fun onVerifyTokenCreated(sid: String, name: String) {
        // A created verify token reuses the app-added path, with the sid used as the token id.
        view?.onAppAdded(sid, name);
    }

    override fun onSyncDisabledAuthyAppAdded() {
        view?.onSyncDisabledAuthyAppAdded()
    }

    override fun onErrorLoadingUri(exception: Exception) {
        // Only the OTP URI branch passes fromIntent as the finish flag. Every other branch passes
        // false, so its dialog never closes the activity.
        when (exception) {
            is OtpAuthUriError -> handleOtpAuthError(exception)
            is AuthyAppJWTError -> handleAuthyAppJWTError()
            is AddAppError -> handleApiError(exception)
            is FormatNotSupportedError -> view?.showError(R.string.scan_uri_add_app_error_not_supported_format_title, R.string.scan_uri_add_app_error_try_again, false)
            else -> view?.showError(R.string.scan_uri_add_app_error_title, R.string.scan_uri_add_app_error_try_again, false)
        }
        // Sent for every exception type, including those that reach the generic else branch.
        sendErrorEvent(exception)
    }

    override fun onScanButtonClicked() {
        // The cast throws ClassCastException if the factory returns another event subtype for this
        // type.
        analyticsController.sendScanQRCodeEvent(EventFactory.createEvent(EventType.SCAN_ACCOUNT_BUTTON_CLICKED) as ScanQRCodeEvent)
    }

    override fun onZxingButtonClicked() {
        analyticsController.sendAddAccountEvent(EventFactory.createEvent(EventType.ZXING_BUTTON_CLICKED) as AddAccountEvent)
    }

    override fun onEnterKeyManuallyButtonClicked() {
        analyticsController.sendAddAccountEvent(EventFactory.createEvent(EventType.ENTER_KEY_MANUALLY_BUTTON_CLICKED) as AddAccountEvent)
    }

    private fun sendErrorEvent(exception: Exception) {
        val event: ScanQRCodeEvent  = EventFactory.createEvent(EventType.SCAN_ACCOUNT_ERROR) as ScanQRCodeEvent
        // errorName may be null when the exception has no message.
        event.errorName = exception.message
        // Falls back to the exception class name when no URI scheme is known
        event.scheme = (exception as? ScanUriError)?.scheme ?: exception.javaClass.name
        analyticsController.sendScanQRCodeEvent(event)
        Log.logException(exception)
    }

    private fun handleApiError(exception: AddAppError) {
        // A null or unrecognised apiError matches neither is-branch and gets the generic try-again
        // message.
        val cause: Exception? = exception.apiError
        when (cause) {
            is ServerErrorException -> view?.showError(R.string.scan_uri_add_app_error_title, R.string.scan_uri_error_add_app_error_contact_service, false)
            is NetworkErrorException -> view?.showError(R.string.scan_uri_add_app_error_title, R.string.scan_uri_error_add_app_error_check_connection, false)
            else -> view?.showError(R.string.scan_uri_add_app_error_title, R.string.scan_uri_add_app_error_try_again, false)
        }
    }

    private fun handleAuthyAppJWTError() {
        view?.showError(R.string.scan_uri_error_title, R.string.scan_uri_add_app_error_try_again, false)
    }

    private fun handleOtpAuthError(exception: OtpAuthUriError) {
        // Matching is by exact string. An unknown code gets the same invalid-format message as
        // otpUriInvalidSeed. Both otpUriDecodeError and otpUriInvalidScheme map to the
        // not-supported-format text.
        when (exception.errorCode) {
            "otpUriDigitsNotSupported" -> view?.showError(R.string.scan_uri_error_title, R.string.scan_uri_error_digits, fromIntent)
            "otpUriInvalidSeed" -> view?.showError(R.string.scan_uri_error_title, R.string.scan_uri_error_invalid_format, fromIntent)
            "otpUriDecodeError", "otpUriInvalidScheme" -> view?.showError(R.string.scan_uri_error_title, R.string.scan_uri_error_not_supported_format, fromIntent)
            "otpUriCounterBasedNotSupported" -> view?.showError(R.string.scan_uri_error_title, R.string.scan_uri_error_counter_based_not_supported, fromIntent)
            else -> view?.showError(R.string.scan_uri_error_title, R.string.scan_uri_error_invalid_format, fromIntent)
        }
    }
}
