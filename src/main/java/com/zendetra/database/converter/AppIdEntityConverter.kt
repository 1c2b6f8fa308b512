/*
 * Lets Room store an AppIdEntity column as a plain string: a stored string is wrapped on read, and
 * appId is unwrapped on write.
 */
package com.zendetra.database.converter

import androidx.room.TypeConverter
import com.zendetra.database.entity.AppIdEntity

class AppIdEntityConverter {

    @TypeConverter
    fun fromStringToAppId(value: String): AppIdEntity {
        return AppIdEntity(value)
    }

    @TypeConverter
    fun fromAppIdToString(value: AppIdEntity): String {
        return value.appId
    }
}
