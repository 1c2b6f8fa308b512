/*
 * Decodes custom logos from a file path or a resource id using the default decode options, and
 * puts the same bitmap into both bitmap slots of CustomLogo.
 */
package com.zendetra.authy.data.token.repository

import android.content.Context
import android.graphics.BitmapFactory
import com.zendetra.authy.domain.token.use_case.CustomLogo
import com.zendetra.authy.extensions.getDefaultDecodeOptions

class ConcreteCustomLogoImageDecoder(
    private val context: Context,
) : CustomLogoImageDecoder {

    /**
     * Returns null when BitmapFactory produces no bitmap for the path.
     */
    override fun decode(bitmapUri: String?): CustomLogo? {
        return BitmapFactory.decodeFile(
            bitmapUri,
            getDefaultDecodeOptions(context = context)
        )?.let { bitmap -> CustomLogo(bitmap, bitmap, "") }
    }

    /**
     * Throws through the !! when the resource cannot be decoded, so callers must pass a decodable
     * image resource.
     */
    override fun decodeResource(logo: Int): CustomLogo {
        val bitmap = BitmapFactory.decodeResource(
            context.resources,
            logo,
            getDefaultDecodeOptions(context = context)
        )!!
        return CustomLogo(bitmap, bitmap, "")
    }
}
