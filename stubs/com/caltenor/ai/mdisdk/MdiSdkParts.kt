// Stand-in for the device-risk SDK (not served): the options and trackers MobileIntelligence uses; data stays in memory, nothing is sent.
package com.caltenor.ai.mdisdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.concurrent.FutureTask

class Options {
    var clientID: String? = null
    var sessionKey: String? = null
    var environment: String? = null
    var sourcePlatform: String? = null
    var flow: String? = null
    var userId: String? = null
    var parentSessionKey: String? = null
    var enableBehaviorBiometrics = false
    var enableClipboardTracking = false
    var enableFieldTracking = true
    var manualFieldTracking = false
    var enableGooglePlayChildrenCompliance = false
    var shouldAutoSubmitOnInit = false

    class Builder {
        private val options = Options()
        fun setClientID(clientID: String) = apply { options.clientID = clientID }
        fun setSessionKey(sessionKey: String) = apply { options.sessionKey = sessionKey }
        fun setEnvironment(environment: String) = apply { options.environment = environment }
        fun setSourcePlatform(sourcePlatform: String) = apply { options.sourcePlatform = sourcePlatform }
        fun setFlow(flow: String) = apply { options.flow = flow }
        fun enableFieldTracking(enable: Boolean) = apply { options.enableFieldTracking = enable }
        fun setShouldAutoSubmitOnInit(autoSubmit: Boolean) = apply { options.shouldAutoSubmitOnInit = autoSubmit }
        fun build(): Options = options
    }
}

class UpdateOptions {
    var flow: String? = null
    var sessionKey: String? = null
    var userId: String? = null
    var parentSessionKey: String? = null
    var enableClipboardTracking: Boolean? = null
    var enableBehaviorBiometrics: Boolean? = null
    var enableGooglePlayChildrenCompliance: Boolean? = null
}

enum class SardineLogLevel(val level: Int) { NONE(0), ERROR(1), WARN(2), INFO(3), DEBUG(4) }

enum class TextFieldType

object Endpoints {
    /** The SDK backend is not reachable here; NetworkClient sends nothing to this address. */
    @JvmStatic
    fun baseUrl(options: Options): String = "https://mdi.invalid"
}

class AppContextHolder {
    var context: Context? = null

    companion object {
        @JvmStatic
        val instance = AppContextHolder()
    }
}

class ConfigLoader {
    /** No remote configuration is fetched. */
    fun load(context: Context, options: Options) {}

    companion object {
        private val instance = ConfigLoader()

        @JvmStatic
        fun getInstance(): ConfigLoader = instance
    }
}

class ConfigRunnable(private val loader: ConfigLoader, private val context: Context, private val options: Options) : Runnable {
    override fun run() = loader.load(context, options)
}

class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) = MobileIntelligence.trackActivity(activity)
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/** Records field text, focus and clipboard entries as "field,value,millis". */
class InputTracker {
    val clipboardEntries: MutableList<String> = ArrayList()
    val fieldEntries: MutableList<String> = ArrayList()
    val focusEntries: MutableList<String> = ArrayList()
    val textEntries: MutableList<String> = ArrayList()
    private var clipboardTracking = false

    fun configure(context: Context, options: Options) {
        clipboardTracking = options.enableClipboardTracking
    }

    fun trackKeys(path: String, formId: String, textField: EditText?) {
        textField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = trackTextChange(formId, s?.toString())
        })
    }

    @Synchronized
    fun trackTextChange(fieldName: String?, text: String?) {
        if (fieldName !in fieldEntries) fieldEntries.add(fieldName ?: "")
        textEntries.add("$fieldName,${text?.length ?: 0},${System.currentTimeMillis()}")
    }

    @Synchronized
    fun trackFocusChange(fieldName: String?, focused: Boolean) {
        focusEntries.add("$fieldName,$focused,${System.currentTimeMillis()}")
    }

    /** Fields of an activity are tracked only through trackKeys and SardineEditText here. */
    fun trackActivity(activity: Activity) {}

    companion object {
        private val instance = InputTracker()

        @JvmStatic
        fun getInstance(): InputTracker? = instance
    }
}

/** Collects submitted data in memory and answers success; the SDK backend is not reachable here. */
object NetworkSubmitter {
    @JvmStatic
    var buffWriter: StringBuilder? = StringBuilder()

    @JvmStatic
    val counts: MutableMap<String, Int> = HashMap()

    private var config: FutureTask<MutableMap<String?, String?>>? = null

    @JvmStatic
    fun start(context: Context, task: FutureTask<MutableMap<String?, String?>>) {
        config = task
    }

    @JvmStatic
    fun resetCounts(counts: MutableMap<String, Int>) = counts.clear()

    @JvmStatic
    fun submit(context: Context, data: MutableMap<String?, Any?>, runnable: MobileIntelligence.Callback<MobileIntelligence.SubmitResponse?>?) {
        synchronized(this) {
            buffWriter?.append(data.toString())
            counts["submit"] = (counts["submit"] ?: 0) + 1
        }
        runnable?.onSuccess(MobileIntelligence.SubmitResponse())
    }
}
