// Stand-in for the device-risk SDK's error reporter parts (not served): the event built for a reported throwable.
package com.caltenor.ai.mdisdk.sentry

import android.content.Context
import android.os.Build
import com.caltenor.ai.mdisdk.sentry.core.protocol.SentryException

class SentryContextBuilder(private val context: Context?) {
    fun build(): Map<String, Any?> = mapOf(
        "os" to mapOf("name" to "Android", "version" to Build.VERSION.RELEASE),
        "device" to mapOf("manufacturer" to Build.MANUFACTURER, "model" to Build.MODEL),
        "app" to mapOf("package" to context?.packageName)
    )
}

class SentryEvent(
    val contexts: Map<String, Any?>?,
    val environment: String?,
    val exception: List<SentryException>?,
    val tags: Map<String, String?>?
)

/** The reporter's remote setting "dsn" (where events go); empty means none. */
val Map<String?, String?>.dsn: String?
    get() = this["dsn"]
