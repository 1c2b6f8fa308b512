/*
 * Feeds an app widget's list with rows built from the visible tokens. onGetViewFactory gives each
 * widget id its own factory. The host then calls onCreate, which injects the dependencies, then
 * onDataSetChanged, which loads and sorts the tokens, then getCount and getViewAt for each row. A
 * row shows the account name and icon until WidgetMessages reports the token as opened for that
 * widget; after that it shows the current code with copy and close buttons. Colours and icons come
 * from ConfigLoader callbacks, each waited for up to two seconds.
 */
package com.zendetra.authy.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.zendetra.analytics.AnalyticsController
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.models.exceptions.CryptoException
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokensComparator
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * Serves the rows of the widget list: one row a visible token, opened rows show the code.
 */
class AuthyWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        // A missing extra yields INVALID_APPWIDGET_ID; the id is only used to ask WidgetMessages
        // which rows are opened for this widget.
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        return AppRemoteViewsServiceFactory(applicationContext, appWidgetId)
    }

    class AppRemoteViewsServiceFactory(private val context: Context, private val appWidgetId: Int) : RemoteViewsFactory {
        @Inject
        lateinit var comparator: TokensComparator

        @Inject
        lateinit var getVisibleTokensUseCase: GetVisibleTokensUseCase

        @Inject
        lateinit var analyticsController: AnalyticsController

        @Inject
        lateinit var configLoader: ConfigLoader

        private var tokens: List<Token> = emptyList()

        override fun onCreate() {
            // Must run before onDataSetChanged, since the lateinit fields are read there and in
            // getViewAt and would throw if still unset.
            Authy.getDiComponent(context).inject(this)
        }

        override fun onDataSetChanged() {
            // Blocks this thread until the use case returns, sorts with the injected comparator
            // and keeps the first MAX_NUMBER_OF_APPS; 14 visible tokens leave the first 10 in
            // comparator order.
            tokens = runBlocking { getVisibleTokensUseCase() }.sortedWith(comparator).take(MAX_NUMBER_OF_APPS)
        }

        override fun onDestroy() {}

        override fun getCount(): Int = tokens.size

        override fun getViewAt(position: Int): RemoteViews {
            val token = tokens[position]
            val rv = RemoteViews(context.packageName, R.layout.widget_row_no_animation)
            // Prefers the config's integer colour, then parses its colour string. A null config,
            // or a load that doesn't answer within the wait, falls back to dark grey.
            val backgroundColor = await<Int?> { done -> configLoader.loadConfig(token) { done(it?.backgroundColorInt ?: it?.backgroundColor?.let(Color::parseColor)) } } ?: Color.DKGRAY
            if (WidgetMessages.isOpenedApp(token.id, appWidgetId)) {
                rv.setDisplayedChild(R.id.viewFlipper, 1)
                // The dashes are shown when the code can't be made.
                val otp = try { token.otp } catch (e: CryptoException) { "------" }
                rv.setTextViewText(R.id.textViewToken, otp)
                rv.setInt(R.id.widgetRowLayoutSelected, METHOD_NAME_SET_BACKGROUND_COLOR, backgroundColor)
                // Fill-in intents add only the token id; they take effect when merged into the
                // list's pending-intent template.
                rv.setOnClickFillInIntent(R.id.btnCopyPaste, AbstractAuthyWidgetProvider.getCopyPasteIntent(token.id))
                rv.setOnClickFillInIntent(R.id.btnRightArrow, AbstractAuthyWidgetProvider.getCloseAppIntent(token.id))
            } else {
                rv.setDisplayedChild(R.id.viewFlipper, 0)
                rv.setTextViewText(R.id.textViewAccountName, token.name)
                // If no bitmap arrives within the wait, the icon view keeps whatever the layout
                // gives it.
                await<Bitmap?> { done -> configLoader.loadImage(token, AssetType.MENU_ITEM) { done(it) } }
                    ?.let { rv.setImageViewBitmap(R.id.imageViewAccountIcon, it) }
                rv.setInt(R.id.widgetRowLayoutUnselected, METHOD_NAME_SET_BACKGROUND_COLOR, backgroundColor)
                rv.setOnClickFillInIntent(R.id.btnLeftArrow, AbstractAuthyWidgetProvider.getOpenAppIntent(token.id))
                rv.setOnClickFillInIntent(R.id.textViewAccountName, AbstractAuthyWidgetProvider.getOpenAppIntent(token.id))
            }
            return rv
        }

        /** The loader may answer on the main thread; rows are built on a binder thread, so wait a little. */
        private fun <T> await(load: ((T) -> Unit) -> Unit): T? {
            val latch = CountDownLatch(1)
            var result: T? = null
            load { result = it; latch.countDown() }
            // If the callback ran synchronously inside load, the count is already zero and this
            // returns at once. Otherwise it gives up after two seconds and returns whatever result
            // holds, which is null if nothing came.
            latch.await(2, TimeUnit.SECONDS)
            return result
        }

        // A null view makes the widget host use its default loading view.
        override fun getLoadingView(): RemoteViews? = null

        override fun getViewTypeCount(): Int = 1

        /**
         * Ids are positions, which matches hasStableIds returning false: the ids shift whenever
         * the sorted list changes.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun hasStableIds(): Boolean = false
    }

    companion object {
        const val MAX_NUMBER_OF_APPS = 10
        const val METHOD_NAME_SET_BACKGROUND_COLOR = "setBackgroundColor"
    }
}
