/*
 * Contract for app lookup, sync, enrollment, reporting and storing a report date, with every
 * member declared as a suspend function.
 */
package com.zendetra.authy.apps.authy.repository

import com.zendetra.authy.apps.entity.AddedAuthyApp
import com.zendetra.authy.apps.entity.AuthyApp
import com.zendetra.authy.models.data.ServerMessage
import com.zendetra.authy.scan.entity.AuthyAppJWT

interface AuthyAppsRepositoryContract {
    suspend fun getApp(serialId: Long): AuthyApp?
    suspend fun syncApps()
    @Throws(Exception::class)
    suspend fun addApp(authyAppJWT: AuthyAppJWT): AddedAuthyApp
    @Throws(Exception::class)
    suspend fun reportApp(serialId: Long, reasons: List<String>, otherReason: String?): ServerMessage
    suspend fun setAppReportedDate(serialId: Long, date: Long)
}
