// Stand-in for the device-risk SDK's JSON converter (not served): date adapters in the given DateFormat styles.
package com.caltenor.mdiJson.internal.bind

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import mdi.sdk.TypeAdapterFactory
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class DateType<T : Date>(private val dateClass: Class<T>, private val fromDate: (Date) -> T) {
    fun deserialize(date: Date): T = fromDate(date)

    fun createAdapterFactory(adapter: DefaultDateTypeAdapter<T>): TypeAdapterFactory = object : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? =
            if (type.rawType == dateClass) adapter as TypeAdapter<R> else null
    }

    companion object {
        @JvmField
        val DATE = DateType(Date::class.java) { it }
    }
}

class DefaultDateTypeAdapter<T : Date>(private val dateType: DateType<T>, dateStyle: Int, timeStyle: Int) : TypeAdapter<T>() {
    private val format = DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US)

    override fun write(out: JsonWriter, value: T?) {
        if (value == null) out.nullValue() else out.value(synchronized(format) { format.format(value) })
    }

    override fun read(reader: JsonReader): T? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Only this US-locale format is tried, and a mismatch throws ParseException; Gson's
        // adapter also tries the default-locale format and ISO 8601 before throwing
        // JsonSyntaxException.
        return dateType.deserialize(synchronized(format) { format.parse(reader.nextString())!! })
    }
}
