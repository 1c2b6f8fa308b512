/*
 * Holds a duration split into days, hours, minutes and seconds.
 */
package com.zendetra.common.utils

data class TimeUnit(val days : Int, val hours : Int, val minutes : Int, val seconds : Int)
