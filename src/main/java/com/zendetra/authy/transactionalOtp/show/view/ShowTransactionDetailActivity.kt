/*
 * Shows one transaction, decoded from a JSON intent extra, through a chain of presenter callbacks.
 * onCreate asks for the app, showApp fills in the logo and name and then requests the payload, and
 * showTransactionPayload fills in the message and detail list and then requests a TOTP, whose code
 * and countdown arrive through showTOTP and updateTimer. The transaction field is shared by every
 * step and by navigation back to the scan screen. Presenter calls are skipped while injection has
 * not run.
 */
package com.zendetra.authy.transactionalOtp.show.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.apps.entity.AuthyApp
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.databinding.ActivityShowTransactionDetailBinding
import com.zendetra.authy.extensions.supportEdgeToEdge
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts
import com.zendetra.authy.transactionalOtp.show.presenter.ShowTransactionDetailPresenter
import com.zendetra.authy.util.DialogHelper
import com.zendetra.authy.util.TimeUnit
import com.google.gson.Gson
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class ShowTransactionDetailActivity :
    BaseActivity<ShowTransactionDetailContracts.View, ShowTransactionDetailPresenter>(),
    ShowTransactionDetailContracts.View {

    /**
     * Set by injectActivity, and getPresenter reports null until then, so every call site uses a
     * safe call.
     */
    @Inject lateinit var transactionDetailPayloadPresenter: ShowTransactionDetailPresenter

    /**
     * Created on first use without locking, and the inflated layout is then reused as the content
     * view.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityShowTransactionDetailBinding.inflate(layoutInflater) }
    override fun getPresenter(): ShowTransactionDetailPresenter? {
        return if (::transactionDetailPayloadPresenter.isInitialized) transactionDetailPayloadPresenter
        else null
    }

    override fun getView(): ShowTransactionDetailContracts.View {
        return this
    }

    override fun injectActivity() {
        Authy.getDiComponent(this).inject(this)
    }

    /**
     * Set only from the intent extra, and onCreate finishes the activity when it stays
     * uninitialized.
     */
    private lateinit var transaction: Transaction
    /**
     * Kept so that a repeated error replaces the visible dialog instead of stacking a second one.
     */
    var errorDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setContentView(binding.root)
        supportEdgeToEdge(getColor(R.color.new_primary), false)
        // The extra holds the JSON that generateBundle writes, and it is parsed back into a
        // Transaction here.
        if (intent.hasExtra(TRANSACTION_DETAIL)) {
            transaction = Gson().fromJson(
                intent.getStringExtra(TRANSACTION_DETAIL),
                Transaction::class.java
            )
        }
        // Without a transaction there is nothing to show, so the screen closes. Otherwise loading
        // starts with the app lookup.
        if (!::transaction.isInitialized) {
            finish()
        } else {
            getPresenter()?.findApp(transaction.appSerialId)
        }

        setupActionBar()
    }

    /**
     * System back behaves like the toolbar up arrow: the presenter is told first, and then
     * navigation to the scan screen is requested.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getPresenter()?.backButtonPressed()
            goToScanTransaction()
        }
    }

    private fun setupActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.transaction)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.transaction_detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow returns to scanning, while done only closes this screen after informing the
        // presenter.
        when (item.itemId) {
            android.R.id.home -> {
                getPresenter()?.backButtonPressed()
                goToScanTransaction()
                return true
            }
            R.id.done -> {
                getPresenter()?.doneButtonPressed()
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun goToScanTransaction() {
        getPresenter()?.goToScanTransaction(transaction.appSerialId)
    }

    override fun showApp(app: AuthyApp) {
        binding.appLogo.setImageBitmap(app.logoImage)
        binding.appName.text = app.name
        // Payload loading is chained after the app lookup, so it runs only once that lookup
        // reaches showApp.
        getPresenter()?.loadTransactionPayload(transaction)
    }

    override fun showTOTP(totp: String) {
        binding.txtTokenOtp.text = totp
    }

    override fun showTransactionPayload(transactionPayload: TransactionPayload) {
        binding.message.text = transactionPayload.message
        binding.detailsList.run {
            layoutManager = LinearLayoutManager(this@ShowTransactionDetailActivity)
            adapter = TransactionDetailAdapter(transactionPayload.details)
        }
        // TOTP generation is the last link of the chain and starts only after the payload is on
        // screen.
        getPresenter()?.generateTOTP(transaction)
    }

    override fun goToScanTransaction(appSerialId: Long) {
        val intent = ScanTransactionPayloadActivity.getIntent(
            context = this,
            appSerialId = appSerialId
        )
        startActivity(intent)
    }

    override fun updateTimer(remainingTimeInMillis: Long, totalTimeInMillis: Long) {
        // Whole seconds are truncated and then raised by one, so 2500 ms shows 3 and 0 ms shows 1.
        val remainingTimeInSec = TimeUnit.MILLISECONDS.toSeconds(remainingTimeInMillis) + 1
        binding.timer.run {
            text = remainingTimeInSec.toString()
            setCurrentTime(remainingTimeInMillis.toInt())
            setTotalTime(totalTimeInMillis.toInt())
        }
    }

    override fun onError() {
        errorDialog?.dismiss()
        // The dialog's button sends the user back to scanning through the same path as the back
        // button.
        errorDialog = DialogHelper.getSimpleDialog(
            R.string.error_showing_transaction_detail_title,
            R.string.error_showing_transaction_detail_message,
            this
        ) { _, _ -> goToScanTransaction() }
        errorDialog?.show()
    }

    override fun onDestroy() {
        // The presenter is notified before the base teardown runs.
        getPresenter()?.onActivityFinish()
        super.onDestroy()
    }

    companion object {

        const val TRANSACTION_DETAIL = "transaction_detail"

        /**
         * Stores the transaction as JSON in the extras, which onCreate reads back under
         * TRANSACTION_DETAIL.
         */
        fun startActivity(
            transaction: Transaction,
            context: Context
        ) {
            Intent(context, ShowTransactionDetailActivity::class.java).let {
                it.putExtras(generateBundle(transaction))
                context.startActivity(it)
            }
        }

        private fun generateBundle(
            transaction: Transaction
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(
                TRANSACTION_DETAIL, Gson().toJson(transaction)
            )
            return bundle
        }
    }
}
