// Stand-in for the device-risk SDK's JSON converter (not served): a copy of Gson in the SDK, here backed by the served Gson.
package com.caltenor.mdiJson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import mdi.sdk.FieldNamingPolicy
import mdi.sdk.TypeAdapterFactory

class JsonConverter(private val gson: Gson) {
    constructor() : this(Gson())

    constructor(
        excluder: Any?,
        fieldNamingPolicy: FieldNamingPolicy,
        instanceCreators: Map<*, *>,
        serializeNulls: Boolean,
        serializationPolicy: Any?,
        factories: List<TypeAdapterFactory?>
    ) : this(GsonBuilder().setFieldNamingPolicy(fieldNamingPolicy.gson).apply {
        if (serializeNulls) serializeNulls()
        factories.filterNotNull().forEach { registerTypeAdapterFactory(it) }
    }.create())

    fun toJson(src: Any?): String = gson.toJson(src)
}
