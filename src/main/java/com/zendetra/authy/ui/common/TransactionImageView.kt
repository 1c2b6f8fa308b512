/*
 * An image view that picks one image from a list and loads its URL with Picasso. The public
 * setImage picks the image whose resolution is default, or else the first one. The private
 * setImage then checks the URL and builds the load request, adding placeholder and error drawables
 * only when their fields hold something other than the -1 sentinel.
 */
package com.zendetra.authy.ui.common

import android.content.Context
import android.util.AttributeSet
import android.webkit.URLUtil
import android.widget.ImageView
import com.zendetra.onetouch.models.Image
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

class TransactionImageView : ImageView {

    private var picasso: Picasso? = null

    private var placeholderDrawable: Int = DEFAULT_PLACEHOLDER

    private var errorDrawable: Int = DEFAULT_PLACEHOLDER

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?) : super(context) {
        init()
    }

    /**
     * Each constructor calls this because each delegates to a different super constructor; it also
     * turns off Picasso's debug indicators.
     */
    private fun init() {
        placeholderDrawable = DEFAULT_PLACEHOLDER
        errorDrawable = DEFAULT_PLACEHOLDER
        picasso = Picasso.with(context)
        picasso?.setIndicatorsEnabled(false)
    }

    fun setImage(images: List<Image>) {
        val mostSuitable = getMostSuitable(images)
        mostSuitable?.let { setImage(it) }
    }

    /**
     * Returns the image with [DEFAULT_RESOLUTION], otherwise the first image,
     * or null when the list is empty
     */
    private fun getMostSuitable(images: List<Image>): Image? {
        // For resolutions [small, default] this returns the second image, for [small, large] the
        // first, and for an empty list null.
        var defaultImage = images.find { image ->
            image.resolution == DEFAULT_RESOLUTION
        }

        if (images.isEmpty()) {
            defaultImage = null
        } else if (defaultImage == null) {
            defaultImage = images.first()
        }

        return defaultImage
    }

    private fun setImage(image: Image) {
        // A null or invalid URL is passed to Picasso as null rather than as the raw string.
        val url: String? = if (URLUtil.isValidUrl(image.url)) image.url else null
        var creator: RequestCreator? = picasso?.load(url)

        if (placeholderDrawable != DEFAULT_PLACEHOLDER) {
            creator = creator?.placeholder(placeholderDrawable)
        }
        if (errorDrawable != DEFAULT_PLACEHOLDER) {
            creator = creator?.error(errorDrawable)
        }

        creator?.into(this)
    }

    companion object {
        private const val DEFAULT_PLACEHOLDER = -1
        private const val DEFAULT_RESOLUTION = "default"
    }
}
