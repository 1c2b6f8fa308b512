/*
 * Describes one analytics event as a tree that Gson maps to JSON under the SerializedName keys:
 * five top-level strings, a request part with an id, and an objects part grouping device, user and
 * app parts. Both parts are read-only and built with the event, so callers fill their fields
 * rather than replace them.
 */
package com.zendetra.analytics.events.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The payload of one analytics event: what is stored and sent to the logs service.
 */
class EventDTO {
    /**
     * This field has no default value, so reading event before anything sets it throws
     * UninitializedPropertyAccessException.
     */
    @Expose
    @SerializedName("event")
    lateinit var event: String

    @Expose
    @SerializedName("level")
    var level: String? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("product")
    var product: String? = null

    @Expose
    @SerializedName("time")
    var time: String? = null

    @Expose
    @SerializedName("request")
    val request = Request()

    @Expose
    @SerializedName("objects")
    val objects = Objects()

    class Request {
        @Expose
        @SerializedName("id")
        var id: String? = null
    }

    class Objects {
        @Expose
        @SerializedName("device")
        val device = Device()

        @Expose
        @SerializedName("user")
        val user = User()

        @Expose
        @SerializedName("app")
        val app = App()
    }
}
