/*
 * Reports a throwable on a new background thread as a JSON event built from the device context,
 * the SDK environment, the converted exception chain and client metadata. The event is sent to the
 * DSN held in the remote config future, serialized by a converter that uses
 * lower_case_with_underscores naming. Independently, a second event is posted to the SDK backend's
 * android-error endpoint with a default JsonConverter. If the DSN path fails with anything other
 * than an IOException, a reduced event carrying only that failure's type and message is sent
 * instead. Failures on both paths are logged, not rethrown.
 */
package com.caltenor.ai.mdisdk.sentry

import android.content.Context
import com.caltenor.ai.mdisdk.Endpoints
import com.caltenor.ai.mdisdk.Options
import com.caltenor.ai.mdisdk.sentry.core.SentryExceptionFactory
import com.caltenor.ai.mdisdk.sentry.core.SentryStackTraceFactory
import com.caltenor.mdiJson.JsonConverter
import com.caltenor.mdiJson.internal.bind.DateType
import com.caltenor.mdiJson.internal.bind.DefaultDateTypeAdapter
import com.caltenor.mdiJson.internal.sql.SqlTypesSupport
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import mdi.sdk.FieldNamingPolicy
import mdi.sdk.JsonBuilder
import mdi.sdk.NetworkClient
import mdi.sdk.NetworkException
import mdi.sdk.RemoteConfig
import mdi.sdk.SdkLogger
import mdi.sdk.TypeAdapterFactory

/**
 * context is dereferenced in init, so a null context throws at construction. Null options or
 * configs only fail later, inside the reporting thread.
 */
open class SentryReporter(
    context: Context?,
    options: Options?,
    configs: FutureTask<RemoteConfig?>?
) {
    private val appName: String?
    private val sdkOptions: Options?
    private val contextBuilder: SentryContextBuilder?
    private val configs: Future<RemoteConfig?>?
    private val sentryExceptionFactory: SentryExceptionFactory?

    init {
        this.sdkOptions = options
        this.configs = configs
        this.sentryExceptionFactory = SentryExceptionFactory(SentryStackTraceFactory())
        this.contextBuilder = SentryContextBuilder(context)
        // ApplicationInfo.name may be null; it is passed on unchanged as the appName metadata.
        this.appName = context!!.applicationInfo.name
    }

    /**
     * Returns at once, and each call starts its own thread. The caller learns nothing about
     * delivery.
     */
    fun reportThrowable(throwable: Throwable?) {
        Thread(object :Runnable {
            override fun run() {
                val builder = JsonBuilder()
                builder.fieldNamingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
                // Capacity leaves room for the three date factories added below. With 2 factories
                // and 1 hierarchy factory it is 6.
                val size = builder.factories.size
                val capacity = builder.hierarchyFactories.size + size + 3
                val factories = ArrayList<TypeAdapterFactory?>(capacity)
                factories.addAll(builder.factories)
                // Each group of factories is reversed on its own, and the hierarchy factories go
                // after all regular ones.
                Collections.reverse(factories)
                val hierarchyFactories = ArrayList<TypeAdapterFactory?>(builder.hierarchyFactories)
                Collections.reverse(hierarchyFactories)
                factories.addAll(hierarchyFactories)
                val dateStyle = builder.dateStyle
                val timeStyle = builder.timeStyle
                // Decides whether timestamp and SQL date adapters join the plain date adapter.
                val sqlTypesSupported = SqlTypesSupport.SUPPORTS_SQL_TYPES
                // Date adapters are added only when neither style is the default one (2)
                if (dateStyle != 2 && timeStyle != 2) {
                    val dateType = DateType.DATE
                    val dateFactory = dateType.createAdapterFactory(DefaultDateTypeAdapter(dateType, dateStyle, timeStyle))
                    var timestampFactory: TypeAdapterFactory? = null
                    var sqlDateFactory: TypeAdapterFactory? = null
                    if (sqlTypesSupported) {
                        val timestampType = SqlTypesSupport.TIMESTAMP_DATE_TYPE
                        timestampFactory = timestampType.createAdapterFactory(DefaultDateTypeAdapter(timestampType, dateStyle, timeStyle))
                        val sqlDateType = SqlTypesSupport.DATE_DATE_TYPE
                        sqlDateFactory = sqlDateType.createAdapterFactory(DefaultDateTypeAdapter(sqlDateType, dateStyle, timeStyle))
                    }
                    // Order is date first, then timestamp, then SQL date, all after the copied
                    // factories.
                    factories.add(dateFactory)
                    if (sqlTypesSupported) {
                        factories.add(timestampFactory)
                        factories.add(sqlDateFactory)
                    }
                }
                // Assembled from the builder's settings and the factory list above. It is used
                // only for the DSN payload.
                val logException = JsonConverter(
                    builder.excluder,
                    builder.fieldNamingPolicy,
                    builder.instanceCreators,
                    builder.serializeNulls,
                    builder.serializationPolicy,
                    factories
                )
                // The same metadata map is attached to both the DSN event and the backend event.
                val options: MutableMap<String, String?> =
                    HashMap()
                options["appName"] = appName
                options["clientID"] = sdkOptions!!.clientID
                options["sessionKey"] = sdkOptions.sessionKey
                // IOException here includes a NetworkException wrapped by sendEvent.
                try {
                    val event = SentryEvent(
                        contextBuilder!!.build(),
                        sdkOptions!!.environment,
                        sentryExceptionFactory!!.getSentryExceptions(throwable),
                        options
                    )
                    sendEvent(event, logException)
                } catch (e: IOException) {
                    SdkLogger.logError("post json error", e)
                } catch (t: Throwable) {
                    // Catches anything else, such as an interrupted or failed config future or a
                    // context-building error. The type reported is the simple class name of that
                    // failure, not of the original throwable, and the context is null. If
                    // sendEvent itself was what failed, it may fail the same way here and end in
                    // the inner catch.
                    try {
                        val exception =
                            com.caltenor.ai.mdisdk.sentry.core.protocol.SentryException()
                        exception.setType(t.javaClass.simpleName)
                        exception.setValue(t.message)
                        val event =
                            SentryEvent(null, sdkOptions!!.environment, Arrays.asList(exception), options)
                        sendEvent(event, logException)
                    } catch (t2: Throwable) {
                        SdkLogger.logError("error while reporting error reporting issue, nothing we can do", t2)
                    }
                }
                // Runs whatever the DSN attempt did. The event is rebuilt from the same inputs and
                // serialized with a default JsonConverter, so its field naming can differ from the
                // DSN payload.
                try {
                    val event = SentryEvent(
                        contextBuilder!!.build(),
                        sdkOptions!!.environment,
                        sentryExceptionFactory!!.getSentryExceptions(throwable),
                        options
                    )
                    val url: String = Endpoints.baseUrl(sdkOptions!!).toString() + "/v1/events/android-error"
                    val body: String? = JsonConverter().toJson(event)
                    try {
                        NetworkClient.postJson(
                            url,
                            body,
                            sdkOptions!!.clientID,
                            false
                        )
                    } catch (x: NetworkException) {
                        // The wrapped exception is caught by the outer catch below and only
                        // logged.
                        throw IOException(x)
                    }
                } catch (t: Throwable) {
                    SdkLogger.logError("error while reporting to our backend", t)
                }
            }
        }).start()
    }

    @Throws(IOException::class, InterruptedException::class, ExecutionException::class)
    fun sendEvent(event: SentryEvent?, logException: JsonConverter?) {
        // Blocks until the remote config task completes. A null future, config or DSN throws
        // NullPointerException, which reportThrowable handles.
        val dsn = configs!!.get()!!.dsn
        // An empty DSN disables this path silently, and the DSN string itself is used as the
        // target URL.
        if (dsn!!.isEmpty()) {
            return
        }
        val message: String? = logException!!.toJson(event)
        try {
            NetworkClient.postJson(
                dsn,
                message,
                sdkOptions!!.clientID,
                false
            )
        } catch (x: NetworkException) {
            throw IOException(x)
        }
    }
}
