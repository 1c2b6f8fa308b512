/*
 * Screen driven by its presenter: onCreate asks the presenter for reasons, and the presenter calls
 * back into this view to list them, toggle the loader, reject a submission with no reason, or ask
 * for confirmation. Confirming submits the serial id from the launching intent and the yes answer.
 * The presenter then finishes the activity with a result or shows an error dialog. Every presenter
 * call goes through getPresenter, so calls made before injection are skipped.
 */
package com.zendetra.authy.report_token.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.databinding.ActivityReportTokenBinding
import com.zendetra.authy.report_token.ReportTokenContracts
import com.zendetra.authy.report_token.entity.ReportReason
import com.zendetra.authy.report_token.presenter.ReportTokenPresenter
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import com.zendetra.authy.util.DialogHelper
import javax.inject.Inject

/**
 * Reports an app token with the reasons the user checks, and hides the token when the user
 * answers yes. On success the server's message goes back to the caller under EXTRA_MESSAGE.
 */
class ReportTokenActivity : BaseActivity<ReportTokenContracts.View, ReportTokenPresenter>(), ReportTokenContracts.View {

    companion object {
        private const val EXTRA_SERIAL_ID = "extras.serial_id"
        private const val EXTRA_MESSAGE = "extras.report_token_message"

        /**
         * The caller must put the serial id here; without this extra, the report later sends 0,
         * the getLongExtra default.
         */
        fun getIntent(context: Context, serialId: Long): Intent =
            Intent(context, ReportTokenActivity::class.java).putExtra(EXTRA_SERIAL_ID, serialId)
    }

    @Inject
    lateinit var reportTokenPresenter: ReportTokenPresenter

    /**
     * Unsynchronized lazy: inflated on first access in onCreate and reused afterwards from
     * lifecycle and UI callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReportTokenBinding.inflate(layoutInflater)
    }

    /**
     * Returns null until injection has set the field, so each getPresenter()?. call becomes a
     * no-op instead of throwing an uninitialized-property exception.
     */
    override fun getPresenter(): ReportTokenPresenter? =
        if (::reportTokenPresenter.isInitialized) reportTokenPresenter else null

    override fun getView() = this

    override fun injectActivity() {
        Authy.getDiComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(R.string.report_token)
        // Submit only triggers validation; the report itself is sent from the confirmation
        // dialog's positive button.
        binding.submit.setOnClickListener { getPresenter()?.validateReasonOptionSelected() }
        getPresenter()?.fetchReasons()
    }

    override fun showReasons(reportReasons: List<ReportReason>) {
        binding.reasonList.adapter = ReportTokenReasonAdapter(reportReasons)
    }

    override fun showLoader() {
        ProgressDialogFragment.show(supportFragmentManager)
    }

    override fun hideLoader() {
        ProgressDialogFragment.dismiss(supportFragmentManager)
    }

    override fun showReportConfirmationDialog() {
        // The serial id and answerYes's checked state are read when the positive button is tapped,
        // not when the dialog opens, so the checkbox as it stands at confirmation is what gets
        // sent.
        DialogHelper.getSimpleDialog(
            R.string.report_token, R.string.report_token_confirmation_message, this,
            R.string.report_token, { _, _ ->
                getPresenter()?.submitReport(intent.getLongExtra(EXTRA_SERIAL_ID, 0), binding.answerYes.isChecked)
            },
            R.string.general_cancel, null
        ).show()
    }

    override fun showNoReasonOptionSelected() {
        Toast.makeText(this, R.string.report_token_no_reason_selected, Toast.LENGTH_SHORT).show()
    }

    override fun tokenSuccessfullyReported(message: String?) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_MESSAGE, message))
        finish()
    }

    override fun showErrorResponse(message: String?) {
        // A null server message falls back to the generic report_token_error text.
        DialogHelper.getSimpleDialog(getString(R.string.report_token), message ?: getString(R.string.report_token_error), this).show()
    }
}
