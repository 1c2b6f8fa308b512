/*
 * Converts drawable resources and image files into bitmaps through BitmapFactory, using the
 * context's default decode options. When a resource fails to decode, the method falls back to
 * rendering the Drawable. If that also yields nothing, it logs a wrapped error and then throws it.
 * A file that fails to decode is logged and returned as null, so callers of the file overload must
 * handle null.
 */
package com.zendetra.authy.presentation.token.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.zendetra.authy.extensions.getDefaultDecodeOptions
import com.zendetra.authy.extensions.getScreenResolution
import com.zendetra.authy.util.Log
import java.io.File

class ConcreteBitmapConverter(private val context: Context) : BitmapConverter {

    override fun convert(drawableRes: Int): Bitmap {
        try {
            return BitmapFactory.decodeResource(
                context.resources,
                drawableRes,
                context.getDefaultDecodeOptions()
            )
        } catch (e: Exception) {
            // Fallback: load the resource as a Drawable and render it with toBitmap at its
            // intrinsic size.
            val drawable = ContextCompat.getDrawable(context, drawableRes)
            if (drawable != null) {
                return drawable.toBitmap()
            }
            // Reached only when no Drawable exists for the id; the error is logged before it is
            // thrown.
            BitmapConverterException(
                context.resources,
                drawableRes,
                context.getDefaultDecodeOptions(),
                context.getScreenResolution(),
                e
            ).also {
                Log.logException(it)
                throw it
            }
        }
    }

    override fun convertVectorDrawable(vectorDrawableRes: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, vectorDrawableRes)
        // Throws IllegalArgumentException when the id resolves to no drawable.
        require(drawable != null)
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds equal the canvas, so the drawable fills a bitmap sized to its intrinsic width and
        // height.
        drawable.setBounds(
            0, 0, canvas.width, canvas.height
        )
        drawable.draw(canvas)
        return bitmap
    }

    override fun convert(file: File): Bitmap? {
        return try {
            // decodeFile returns null when the file cannot be decoded, and a thrown exception also
            // ends as null after logging.
            BitmapFactory.decodeFile(file.absolutePath, context.getDefaultDecodeOptions())
        } catch (e: Exception) {
            val message = "Error trying to convert $file with this decode options ${context.getDefaultDecodeOptions()}"
            Log.logException(
                Exception(message, e)
            )
            null
        }
    }
}
