/*
 * Singleton two-argument composable function that renders the update reminder view with a fixed
 * title and message, the app update icon, an "Update" label and a no-op click action. It emits
 * content unless the composer reports it can skip.
 */
package com.zendetra.authy.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.zendetra.authy.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Update reminder content shown in the preview
final class FlexibleUpdateReminderPreviewContent extends Lambda implements Function2 {
    public static final FlexibleUpdateReminderPreviewContent INSTANCE = new FlexibleUpdateReminderPreviewContent();

    FlexibleUpdateReminderPreviewContent() {
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Records source information on the composer before any content is emitted.
        ComposerKt.sourceInformation(composer, "C163@5763L46,160@5591L247:FlexibleUpdateReminderView.kt#e5o1sy");
        // Content is emitted unless the masked change flags equal the compared value while the
        // composer is skipping; in that case the whole group is skipped.
        if (((changed & 11) ^ 2) != 0 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace start and end calls bracket the content only while a composition trace
                // is running.
                ComposerKt.traceEventStart(451508042, changed, -1,
                        "com.zendetra.authy.ui.common.ComposableSingletons$FlexibleUpdateReminderViewKt.lambda-1.<anonymous> (FlexibleUpdateReminderView.kt:160)");
            }
            // The action passed for the button is FlexibleUpdateReminderPreviewNoOpAction, whose
            // body does nothing.
            FlexibleUpdateReminderViewKt.UpdateReminderComposeView("It's time for an update!", "Please download the latest version to keep your account safe and enjoy the best features.", PainterResources_androidKt.painterResource(R.drawable.ic_app_update, composer, 6), "Update", (Function0) FlexibleUpdateReminderPreviewNoOpAction.INSTANCE, composer, 28214);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
