/*
 * A button that is shown only when its url styleable attribute holds a valid URL, and that on
 * click sends an analytics event classifying the link and then opens the URL. The three-argument
 * constructor does all the setup: it injects the analytics controller, reads the url attribute,
 * then styles the view and wires the click handler. Because injection comes first, the controller
 * is set before any click can reach sendEvent.
 */
package com.zendetra.authy.ui.common

import android.content.Context
import android.util.AttributeSet
import android.webkit.URLUtil
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.TextViewCompat
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.LinkButtonEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.util.UrlOpener
import javax.inject.Inject

/**
 * This class contains the resources necessary to handle link buttons in our layouts
 */
class LinkButton : AppCompatButton {

    @Inject
    lateinit var analyticsController: AnalyticsController

    /**
     * Read once from the layout attributes; it stays null when the attribute is absent, and a null
     * or invalid value hides the button.
     */
    private var url: String? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        Authy.getDiComponent(context).inject(this)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.LinkButton, defStyleAttr, 0)
        url = typedArray.getString(R.styleable.LinkButton_url)
        typedArray.recycle()
        renderView()
    }

    private fun renderView() {
        TextViewCompat.setTextAppearance(this, R.style.LinkButton)

        visibility = if (URLUtil.isValidUrl(url)) VISIBLE else GONE

        setOnClickListener {
            sendEvent(url)
            UrlOpener.openUrl(context, url)
        }
    }

    /**
     * Opens the URL directly, without the analytics event that the click handler sends first.
     */
    fun openUrl() {
        UrlOpener.openUrl(context, url)
    }

    private fun sendEvent(url: String?) {
        val linkButtonEvent = EventFactory.createEvent(EventType.LINK_BUTTON_CLICKED) as LinkButtonEvent

        // Matches the URL against string resources, e.g. a URL equal to
        // PASSWORD_KNOWLEDGE_BASE_URL yields forgot_password; any other value, including null, is
        // reported as unknown.
        val linkType = when (url) {
            context.getString(R.string.PASSWORD_KNOWLEDGE_BASE_URL) -> "forgot_password"
            context.getString(R.string.PROTECTION_PIN_KNOWLEDGE_BASE_URL) -> "forgot_pin"
            context.getString(R.string.TERMS_OF_SERVICE) -> "terms_of_service"
            else -> "unknown"
        }

        linkButtonEvent.linkType = linkType
        analyticsController.sendLinkButtonEvent(linkButtonEvent)
    }
}
