/*
 * Declares a suspending lookup of UserInfo by user id and device id.
 */
package com.zendetra.authy.data.user.info.repository

import com.zendetra.authy.models.data.UserInfo

interface UserInfoRepository {
    suspend fun getUserInfo(userId: String, deviceId: String): UserInfo
}
