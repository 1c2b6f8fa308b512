/*
 * Qualifier strings that match the names DispatcherModule uses.
 */
package com.zendetra.common.utils

const val mainNamed = "main"
const val backgroundNamed = "background"
