package com.zendetra.authy.ui.common

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import com.zendetra.authy.R
import com.zendetra.authy.extensions.applyEdgeToEdgeViewInsetsAsMargin
import com.zendetra.authy_theme.AuthyComposableTheme
import com.google.android.material.snackbar.Snackbar

class FlexibleUpdateReminderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * State holders, so changing these after the view is shown recomposes it.
     */
    val title = mutableStateOf("")
    val message = mutableStateOf("")
    val icon = mutableStateOf(R.drawable.ic_app_update)
    val actionText = mutableStateOf("")
    var onClick: () -> Unit = { }

    @Composable
    override fun Content() {
        AuthyComposableTheme {
            UpdateReminderComposeView(
                title = title.value,
                message = message.value,
                icon = painterResource(id = icon.value),
                actionText = actionText.value,
                onClick = onClick
            )
        }
    }

    companion object {

        fun make(view: View, onActionClicked: (snackbar: Snackbar) -> Unit): Snackbar {
            // The cast throws if the layout root is not this class.
            val flexibleUpdateReminderView = LayoutInflater.from(view.context).inflate(
                R.layout.view_flexible_update, null, false
            ) as FlexibleUpdateReminderView
            flexibleUpdateReminderView.title.value =
                view.resources.getString(R.string.flexible_update_dialog_title)
            flexibleUpdateReminderView.message.value =
                view.resources.getString(R.string.flexible_update_dialog_description)
            flexibleUpdateReminderView.icon.value = R.drawable.ic_app_update
            flexibleUpdateReminderView.actionText.value =
                view.resources.getString(R.string.flexible_update_dialog_action)

            // LENGTH_INDEFINITE keeps the bar up until the caller dismisses it. The empty text is
            // never shown because the custom view below supplies the content.
            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)

            // Revert the default Snackbar style
            snackbar.view.setBackgroundColor(Color.TRANSPARENT)
            snackbar.view.setPadding(0, 0, 0, 0)

            (snackbar.view as Snackbar.SnackbarLayout).addView(flexibleUpdateReminderView)

            applyEdgeToEdgeViewInsetsAsMargin(flexibleUpdateReminderView)
            // Assigned after the Snackbar exists so the callback can receive it. onClick is a
            // plain var, not state, so a value set after composition will not recompose.
            flexibleUpdateReminderView.onClick = { onActionClicked(snackbar) }

            return snackbar
        }
    }
}
