// Stand-in for the device-risk SDK internals (not served): trackers that keep what they record in memory, no sensors or network.
package mdi.sdk

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import org.json.JSONObject

object SdkLogger {
    /** Log level of [com.caltenor.ai.mdisdk.SardineLogLevel]; warnings are written at WARN and above. */
    @JvmStatic
    var level: Int = 2

    @JvmStatic
    fun log(message: String?) {
        if (level >= 4) Log.d("MdiSDK", message ?: "")
    }

    @JvmStatic
    fun warn(message: String?) {
        if (level >= 2) Log.w("MdiSDK", message ?: "")
    }

    @JvmStatic
    fun error(message: String?, throwable: Throwable?) {
        if (level >= 1) Log.e("MdiSDK", message, throwable)
    }

    @JvmStatic
    fun logError(message: String?, throwable: Throwable?) = error(message, throwable)
}

class SdkException(cause: Throwable) : Exception(cause.message, cause)

class NetworkException(message: String) : Exception(message)

object NetworkClient {
    /** Sends nothing: the SDK's backend is not reachable here. */
    @JvmStatic
    @Throws(NetworkException::class)
    fun postJson(url: String?, body: String?, clientId: String?, compress: Boolean) {
        SdkLogger.log("not sent to $url")
    }
}

object ListJoiner {
    @JvmStatic
    fun join(separator: String, items: Collection<Any?>?): String = items?.joinToString(separator) ?: ""
}

object CustomDataTracker {
    val fieldData = ArrayList<JSONObject>()
    val data = ArrayList<JSONObject>()

    @JvmStatic
    fun trackFieldData(json: JSONObject) {
        synchronized(this) { fieldData.add(json) }
    }

    @JvmStatic
    fun trackData(json: JSONObject) {
        synchronized(this) { data.add(json) }
    }
}

class PageTimeTracker {
    /** Entries "page,startMillis,endMillis"; the current page's end is empty. */
    val pageEntries: MutableList<String> = ArrayList()
    var startTime: Long = 0
    var currentPage: String? = null

    val time: String
        get() = synchronized(this) { pageEntries.joinToString("|") }

    @Synchronized
    fun trackPage(page: String?) {
        val now = System.currentTimeMillis()
        if (pageEntries.isNotEmpty()) pageEntries[pageEntries.size - 1] = pageEntries.last() + now
        currentPage = page
        startTime = now
        pageEntries.add("$page,$now,")
    }

    companion object {
        @JvmStatic
        var instance: PageTimeTracker? = null
    }
}

class WindowStateTracker(context: Context?) {
    val focusEvents: MutableList<String> = ArrayList()
    val windowModeEvents: MutableList<String> = ArrayList()
}

class ImageObserver(handler: Handler, private val context: Context) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        ScreenshotTracker.screenshots.add(System.currentTimeMillis())
    }
}

object ScreenshotTracker {
    @JvmStatic
    var observer: ImageObserver? = null

    @JvmStatic
    val screenshots: MutableList<Long> = ArrayList()
}

/** A sensor stream; nothing is sampled here, so it reads empty. */
class SensorReader {
    fun read(): String = ""
}

class BehaviorBiometrics {
    val pressure = SensorReader()
    val motion = SensorReader()
    val gravity = SensorReader()
    val orientation = SensorReader()
    val absoluteOrientation = SensorReader()
    var isUpsideDownWhileTypingFlag = false
    private var started = false
    private var tracking = false

    fun start(context: Context, reporter: Any?) {
        started = true
    }

    fun setTracking(tracking: Boolean) {
        this.tracking = tracking
    }

    fun stop() {
        started = false
        tracking = false
    }

    companion object {
        private val instance = BehaviorBiometrics()

        @JvmStatic
        fun getInstance(): BehaviorBiometrics? = instance
    }
}

class TouchTracker {
    val touches: MutableList<String> = ArrayList()

    @Synchronized
    fun onTouch(view: View, event: MotionEvent) {
        touches.add("${event.actionMasked},${event.x},${event.y},${event.eventTime}")
    }

    companion object {
        @JvmStatic
        val instance = TouchTracker()

        private val listeners = java.util.WeakHashMap<View, View.OnTouchListener?>()

        /** The listener set through [TouchListenerWrapper] on this view, if any. */
        @JvmStatic
        fun currentListener(view: View): View.OnTouchListener? = listeners[view]

        internal fun remember(view: View, listener: View.OnTouchListener) {
            listeners[view] = listener
        }
    }
}

class TouchListenerWrapper(private val touch: TouchTracker, private val existing: View.OnTouchListener?) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        TouchTracker.remember(view, this)
        touch.onTouch(view, event)
        return existing?.onTouch(view, event) ?: false
    }
}

class ReporterCallbacks

/** Remote settings of the SDK (for example "dsn"); here none are fetched. */
typealias RemoteConfig = MutableMap<String?, String?>

enum class FieldNamingPolicy(val gson: com.google.gson.FieldNamingPolicy) {
    IDENTITY(com.google.gson.FieldNamingPolicy.IDENTITY),
    LOWER_CASE_WITH_UNDERSCORES(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
}

typealias TypeAdapterFactory = com.google.gson.TypeAdapterFactory

/** Settings for a [com.caltenor.mdiJson.JsonConverter]; 2 (DateFormat.DEFAULT) means no date style. */
class JsonBuilder {
    var fieldNamingPolicy = FieldNamingPolicy.IDENTITY
    val factories: MutableList<TypeAdapterFactory> = ArrayList()
    val hierarchyFactories: MutableList<TypeAdapterFactory> = ArrayList()
    var dateStyle = 2
    var timeStyle = 2
    val excluder: Any? = null
    val instanceCreators: MutableMap<java.lang.reflect.Type, Any> = HashMap()
    var serializeNulls = false
    val serializationPolicy: Any? = null
}
