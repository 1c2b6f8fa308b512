/*
 * Contract for recording and reading the device's base API level.
 */
package com.zendetra.authy.storage

interface BaseApiLevelStorage {
  fun storeBaseApiLevel()

  fun getBaseApiLevel(): Int
}
