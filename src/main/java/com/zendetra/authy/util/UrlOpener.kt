/*
 * Opens a URL in whatever app handles ACTION_VIEW.
 */
package com.zendetra.authy.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.zendetra.authy.R

object UrlOpener {
    fun openUrl(context: Context, url: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent, null)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, context.getString(R.string.you_cant_perform_this_action), Toast.LENGTH_SHORT).show()
        }
    }
}
