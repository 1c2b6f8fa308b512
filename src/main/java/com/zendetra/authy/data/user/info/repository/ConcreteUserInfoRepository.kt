/*
 * Implements the user info repository by passing both ids straight to UserInfoApi and returning
 * its result.
 */
package com.zendetra.authy.data.user.info.repository

import com.zendetra.authy.data.user.info.UserInfoApi
import com.zendetra.authy.models.data.UserInfo

class ConcreteUserInfoRepository(
    private val userInfoApi: UserInfoApi
) : UserInfoRepository {
    override suspend fun getUserInfo(userId: String, deviceId: String): UserInfo {
        return userInfoApi.getUserInfo(userId, deviceId)
    }
}
