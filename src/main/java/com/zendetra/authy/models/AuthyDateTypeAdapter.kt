package com.zendetra.authy.models

import com.zendetra.authy.util.Log
import com.zendetra.authy.util.TimeUtils
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.StringReader
import java.util.Date

/**
 * Type adapter for Gson that deserializes a date string into a Date object. Most importantly, this
 * adapter tries to correctly parse malformed date formats.
 */
class AuthyDateTypeAdapter(private val gsonDateTypeAdapter: TypeAdapter<Date> = Gson().getAdapter(Date::class.java)): TypeAdapter<Date>(){

  override fun write(out: JsonWriter?, value: Date?) {
      gsonDateTypeAdapter.write(out, value)
  }

  override fun read(input: JsonReader?): Date {
      // Declared outside the try so the fallback can reuse the text already consumed.
      var s = ""
      try {
          s = input?.nextString().toString()
          // Wraps the raw text back into a JSON string literal so Gson's DateTypeAdapter can read
          // it from a fresh reader.
          val jsonWithDefaultFormat = """
        "$s"
      """.trimIndent()
          return gsonDateTypeAdapter.read(JsonReader(StringReader(jsonWithDefaultFormat)))!!
      } catch (e: JsonSyntaxException) {
          // The date string was not in the format expected; fall back to the short date-time format.
          try {
              // A null parse result is turned into an error, not returned.
              return TimeUtils.SHORT_DATETIME_FORMAT.parse(s)
                      ?: throw IllegalArgumentException("Date is null", e)
          } catch (e1: Exception) {
              Log.w("JsonSerializerFactory", "Failed to recover from unsupported date format $s")

              // Any fallback failure surfaces as JsonSyntaxException carrying the raw text.
              throw JsonSyntaxException(s, e1)
          }

      }
  }

}
