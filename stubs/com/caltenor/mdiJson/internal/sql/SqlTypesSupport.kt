// Stand-in for the device-risk SDK's JSON converter (not served): the java.sql date types, which Android has.
package com.caltenor.mdiJson.internal.sql

import com.caltenor.mdiJson.internal.bind.DateType
import java.sql.Timestamp

object SqlTypesSupport {
    @JvmField
    val SUPPORTS_SQL_TYPES = true

    @JvmField
    val TIMESTAMP_DATE_TYPE = DateType(Timestamp::class.java) { Timestamp(it.time) }

    @JvmField
    val DATE_DATE_TYPE = DateType(java.sql.Date::class.java) { java.sql.Date(it.time) }
}
