/*
 * Registers OneTouch for a batch of apps as a background service task. The intent carries a map
 * from a Long key to an app id, and run uploads a public key for each app that the bridge reports
 * as not yet enabled. Each account the upload returns is added to the result list and to the
 * shared account collection, and it starts an analytics report on an IO coroutine. The result list
 * becomes the payload of the success event. Callers build the intent with getIntent, which also
 * sets the retry execution mode.
 */
package com.zendetra.authy.services

import android.content.Context
import android.content.Intent
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.OneTouchEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.Authy
import com.zendetra.authy.database.OneTouchAccountModel
import com.zendetra.authy.models.OTBridge
import com.zendetra.authy.models.analytics.events.toAnalyticsToken
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.hit.TransactionManager
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection
import com.zendetra.authy.util.Preconditions
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OneTouchRegistrationService : AsyncTaskService<List<OneTouchAccountModel>>("EnableOneTouchService") {
  @Inject
  lateinit var bridge: OTBridge
  @Inject
  lateinit var txManager: TransactionManager
  @Inject
  lateinit var oneTouchAccountCollection: OneTouchAccountCollection
  @Inject
  lateinit var analyticsController: AnalyticsController

  /**
   * Parent job of every analytics coroutine launched from run.
   */
  private val job = Job()
  private val scope = CoroutineScope(Dispatchers.IO + job)

  override fun inject() {
    Authy.getDiComponent(this).inject(this)
  }

  @Throws(Exception::class)
  override fun run(intent: Intent?): List<OneTouchAccountModel> {
    // The double-bang throws when the service starts with no intent. A missing extra instead
    // yields an empty map, so run returns an empty list.
    val appIds = getAppSerialIds(intent!!)

    val enabledAccounts = mutableListOf<OneTouchAccountModel>()

    // The Long key is passed to the upload as its second argument, next to the app id it maps to.
    appIds.keys.forEach { aId ->
        val appId = appIds[aId]
        // Apps that are already enabled are skipped and do not appear in the returned list.
        if (!bridge.isOneTouchEnabled(appId)) {
          val account: OneTouchAccountModel? = txManager.uploadOneTouchPublicKey(appId, aId)
          // A null upload result drops the app silently, so it is neither returned, stored nor
          // reported.
          if(account != null) {
            enabledAccounts.add(account)

            oneTouchAccountCollection.add(account)

            // run does not wait for this coroutine, so the success event can be delivered before
            // the analytics event is sent. A null token sends nothing.
            scope.launch {
              bridge.getToken(appId)?.let { sendAnalyticsEvent(it)}
            }
          }
        }
    }

    return enabledAccounts;
  }

  private fun sendAnalyticsEvent(token: AuthyToken) {
    val event = EventFactory.createEvent(EventType.ONETOUCH_ENABLE) as OneTouchEvent
    event.setInfoFromToken(token.toAnalyticsToken())
    analyticsController.sendOneTouchEvent(event)
  }

  override fun getOnSuccessEvent(response: List<OneTouchAccountModel>?): OneTouchRegistrationSuccessful {
    return OneTouchRegistrationSuccessful(response)
  }

  fun getAppSerialIds(intent: Intent): HashMap<Long, AuthyToken.AppId> {
    // This cast is unchecked. A missing extra falls back to an empty map.
    return intent.getSerializableExtra(EXTRA_APPS_TO_REGISTER) as HashMap<Long, AuthyToken.AppId>? ?: HashMap()
  }

  companion object {
    private const val EXTRA_APPS_TO_REGISTER = "extras.app_id_list"

    fun getIntent(context: Context?, oneTouchAccountsToRegister: HashMap<Long, AuthyToken.AppId>?): Intent {
      // Fails fast on a null map before any intent is built.
      Preconditions.assertNotNull(oneTouchAccountsToRegister, "oneTouchAccountsToRegister should not be null")

      return Intent(context, OneTouchRegistrationService::class.java)
              .apply {
                putExtra(EXTRA_APPS_TO_REGISTER, oneTouchAccountsToRegister)
                putExtra("execution_mode", AsyncTaskService.Mode.RETRY)
              }
    }
  }
}
