/*
 * Carries the six values the verification selector screen receives and converts them to and from a
 * Bundle or a SavedStateHandle. The three strings are required; deviceCount, isNewUser and
 * multiDevicePushOnly fall back to 0, false and false. The key for each value is the property
 * name, so toBundle output read back by fromBundle, or toSavedStateHandle output read back by
 * fromSavedStateHandle, yields an equal instance. The readers throw IllegalArgumentException when
 * a required value is absent or null.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The defaults here match the fallbacks used by both readers, so building the class without the
 * optional values gives the same result as reading a container that lacks their keys.
 */
data class UserVerificationSelectorFragmentArgs(
  val userId: String,
  val countryCode: String,
  val phoneNumber: String,
  val deviceCount: Int = 0,
  val isNewUser: Boolean = false,
  val multiDevicePushOnly: Boolean = false,
) : NavArgs {
  /**
   * Writes every property, including ones still at their defaults, so the Bundle always holds all
   * six keys.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userId", this.userId)
    result.putString("countryCode", this.countryCode)
    result.putString("phoneNumber", this.phoneNumber)
    result.putInt("deviceCount", this.deviceCount)
    result.putBoolean("isNewUser", this.isNewUser)
    result.putBoolean("multiDevicePushOnly", this.multiDevicePushOnly)
    return result
  }

  /**
   * Uses the same keys as toBundle, which is what fromSavedStateHandle expects to read.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("userId", this.userId)
    result.set("countryCode", this.countryCode)
    result.set("phoneNumber", this.phoneNumber)
    result.set("deviceCount", this.deviceCount)
    result.set("isNewUser", this.isNewUser)
    result.set("multiDevicePushOnly", this.multiDevicePushOnly)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UserVerificationSelectorFragmentArgs {
      // The loader is set before any value is read from the Bundle.
      bundle.classLoader = UserVerificationSelectorFragmentArgs::class.java.classLoader
      // Each required string fails in one of two ways with different messages: the key is absent,
      // or the key is present but its value is null.
      val __userId : String?
      if (bundle.containsKey("userId")) {
        __userId = bundle.getString("userId")
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      val __countryCode : String?
      if (bundle.containsKey("countryCode")) {
        __countryCode = bundle.getString("countryCode")
        if (__countryCode == null) {
          throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
      }
      val __phoneNumber : String?
      if (bundle.containsKey("phoneNumber")) {
        __phoneNumber = bundle.getString("phoneNumber")
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
      }
      // Optional values take their default only when the key is absent; a present key is read as
      // stored.
      val __deviceCount : Int
      if (bundle.containsKey("deviceCount")) {
        __deviceCount = bundle.getInt("deviceCount")
      } else {
        __deviceCount = 0
      }
      val __isNewUser : Boolean
      if (bundle.containsKey("isNewUser")) {
        __isNewUser = bundle.getBoolean("isNewUser")
      } else {
        __isNewUser = false
      }
      val __multiDevicePushOnly : Boolean
      if (bundle.containsKey("multiDevicePushOnly")) {
        __multiDevicePushOnly = bundle.getBoolean("multiDevicePushOnly")
      } else {
        __multiDevicePushOnly = false
      }
      return UserVerificationSelectorFragmentArgs(__userId, __countryCode, __phoneNumber, __deviceCount, __isNewUser, __multiDevicePushOnly)
    }

    /**
     * Mirrors fromBundle, but values come back as nullable objects, so even the numeric and
     * boolean entries get a null check.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        UserVerificationSelectorFragmentArgs {
      val __userId : String?
      if (savedStateHandle.contains("userId")) {
        __userId = savedStateHandle["userId"]
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      val __countryCode : String?
      if (savedStateHandle.contains("countryCode")) {
        __countryCode = savedStateHandle["countryCode"]
        if (__countryCode == null) {
          throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
      }
      val __phoneNumber : String?
      if (savedStateHandle.contains("phoneNumber")) {
        __phoneNumber = savedStateHandle["phoneNumber"]
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
      }
      // Unlike the Bundle path, an explicit null is rejected here instead of becoming the default.
      // For example, a handle mapping "deviceCount" to null throws, while a handle without that
      // key yields 0.
      val __deviceCount : Int?
      if (savedStateHandle.contains("deviceCount")) {
        __deviceCount = savedStateHandle["deviceCount"]
        if (__deviceCount == null) {
          throw IllegalArgumentException("Argument \"deviceCount\" of type integer does not support null values")
        }
      } else {
        __deviceCount = 0
      }
      val __isNewUser : Boolean?
      if (savedStateHandle.contains("isNewUser")) {
        __isNewUser = savedStateHandle["isNewUser"]
        if (__isNewUser == null) {
          throw IllegalArgumentException("Argument \"isNewUser\" of type boolean does not support null values")
        }
      } else {
        __isNewUser = false
      }
      val __multiDevicePushOnly : Boolean?
      if (savedStateHandle.contains("multiDevicePushOnly")) {
        __multiDevicePushOnly = savedStateHandle["multiDevicePushOnly"]
        if (__multiDevicePushOnly == null) {
          throw IllegalArgumentException("Argument \"multiDevicePushOnly\" of type boolean does not support null values")
        }
      } else {
        __multiDevicePushOnly = false
      }
      // By this point all three strings have passed their null checks, so the non-null constructor
      // parameters accept them.
      return UserVerificationSelectorFragmentArgs(__userId, __countryCode, __phoneNumber,
          __deviceCount, __isNewUser, __multiDevicePushOnly)
    }
  }
}
