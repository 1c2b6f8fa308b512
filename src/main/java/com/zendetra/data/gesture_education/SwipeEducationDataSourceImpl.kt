/*
 * Keeps the swipe-education counter and flag in the given SharedPreferences. Each getter reads the
 * stored value again on every access. Each save writes one key through androidx edit, which
 * applies the change asynchronously by default.
 */
package com.zendetra.data.gesture_education

import android.content.SharedPreferences
import androidx.core.content.edit

class SwipeEducationDataSourceImpl(private val sharedPreferences: SharedPreferences) :
    SwipeEducationDataSource {

    /**
     * Reads as 0 until a counter has been saved.
     */
    override val showSwipeCounter: Int
        get() = sharedPreferences.getInt(SHOW_SWIPE_COUNTER_KEY, 0)

    /**
     * Reads as true until a flag has been saved, so a fresh install sees the flag as set.
     */
    override val showSwipeFlag: Boolean
        get() = sharedPreferences.getBoolean(SHOW_SWIPE_FLAG_KEY, true)

    override fun saveShowSwipeCounter(showSwipeCounter: Int) {
        sharedPreferences.edit { putInt(SHOW_SWIPE_COUNTER_KEY, showSwipeCounter) }
    }

    override fun saveShowSwipeFlag(showSwipeFlag: Boolean) {
        sharedPreferences.edit { putBoolean(SHOW_SWIPE_FLAG_KEY, showSwipeFlag) }
    }
}
