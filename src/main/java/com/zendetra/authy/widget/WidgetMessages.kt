/*
 * Keeps in-memory sets of opened and selected app ids for each widget, keyed by widget id. Every
 * accessor goes through getWidgetState, which creates an empty WidgetState the first time an id is
 * looked up. Later calls for the same id then share those sets. Nothing is persisted, so the state
 * lasts only as long as this object lives in the process.
 */
package com.zendetra.authy.widget

object WidgetMessages {

    /**
     * Entries are added lazily by getWidgetState, and nothing here ever removes them.
     */
    private val widgetState: MutableMap<Int, WidgetState> = mutableMapOf()

    @JvmStatic
    fun addOpenedAppId(appId: String, widgetId: Int) {
        val widgetState = getWidgetState(widgetId)
        widgetState?.openedApps?.add(appId)
    }

    @JvmStatic
    fun clearOpenedApps(widgetId: Int) {
        val widgetState = getWidgetState(widgetId)
        widgetState?.openedApps?.clear()
    }

    @JvmStatic
    fun addSelectedAppId(appId: String, widgetId: Int) {
        val widgetState = getWidgetState(widgetId)
        widgetState?.selectedApps?.add(appId)
    }

    @JvmStatic
    fun clearSelectedApps(widgetId: Int) {
        val widgetState = getWidgetState(widgetId)
        widgetState?.selectedApps?.clear()
    }

    @JvmStatic
    fun isOpenedApp(selectedAppId: String, widgetId: Int): Boolean {
        val widgetState = getWidgetState(widgetId)
        // Comparing with true turns a missing state or set into false.
        return widgetState?.openedApps?.contains(selectedAppId) == true
    }

    @JvmStatic
    fun removeOpenedApp(selectedAppId: String, widgetId: Int) {
        val widgetState = getWidgetState(widgetId)
        widgetState?.openedApps?.remove(selectedAppId)
    }

    fun isAppSelected(appId: String, widgetId: Int): Boolean {
        val widgetState = getWidgetState(widgetId)
        return widgetState?.selectedApps?.contains(appId) == true
    }

    /**
     * A missing id gets a fresh WidgetState stored before the final lookup, so the result is never
     * null in practice. For example, getWidgetState(5) on an empty map stores and returns a state
     * with two empty sets.
     */
    fun getWidgetState(widgetAppId: Int): WidgetState? {
        if (widgetState.containsKey(widgetAppId)) {
            return widgetState[widgetAppId]
        } else {
            widgetState[widgetAppId] = WidgetState()
        }
        return widgetState[widgetAppId]
    }

    /**
     * Because both are sets, adding the same app id twice has no extra effect.
     */
    class WidgetState {
        val openedApps: MutableSet<String> = mutableSetOf()
        val selectedApps: MutableSet<String> = mutableSetOf()
    }
}
