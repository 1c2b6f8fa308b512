/*
 * Wraps a failed drawable decode, putting the resource id, decode options, resources and screen
 * resolution into the message and keeping the original error as cause.
 */
package com.zendetra.authy.presentation.token.ui

import android.content.res.Resources
import android.graphics.BitmapFactory

class BitmapConverterException(
    resources: Resources,
    drawableRes: Int,
    options: BitmapFactory.Options,
    resolution: String,
    cause: Exception
) : Exception(
    "Error trying to convert drawable id $drawableRes with this decode options: $options with resources: ${resources} with resolution: $resolution",
    cause
)
