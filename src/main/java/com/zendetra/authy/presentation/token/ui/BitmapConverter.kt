/*
 * Turns resource ids or image files into bitmaps; only the file overload may return null.
 */
package com.zendetra.authy.presentation.token.ui

import android.graphics.Bitmap

import java.io.File

interface BitmapConverter {

    fun convert(drawableRes: Int): Bitmap

    fun convertVectorDrawable(vectorDrawableRes: Int): Bitmap

    fun convert(file: File): Bitmap?
}
