/*
 * Singleton two-argument composable function that places the content lambda held by
 * ComposableSingletons$FlexibleUpdateReminderViewKt inside a Material Surface. It uses the same
 * skip check and tracing as the preview content function.
 */
package com.zendetra.authy.ui.common;

import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Wraps the update reminder content in a Surface
final class ComposableSingletonsFlexibleUpdateReminderViewKt2 extends Lambda implements Function2 {
    public static final ComposableSingletonsFlexibleUpdateReminderViewKt2 INSTANCE = new ComposableSingletonsFlexibleUpdateReminderViewKt2();

    ComposableSingletonsFlexibleUpdateReminderViewKt2() {
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Records source information on the composer before anything is emitted.
        ComposerKt.sourceInformation(composer, "C159@5575L269:FlexibleUpdateReminderView.kt#e5o1sy");
        // The Surface is emitted unless the masked change flags equal the compared value while the
        // composer is skipping, in which case the group is skipped.
        if (((changed & 11) ^ 2) != 0 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1514078990, changed, -1,
                        "com.zendetra.authy.ui.common.ComposableSingletons$FlexibleUpdateReminderViewKt.lambda-2.<anonymous> (FlexibleUpdateReminderView.kt:159)");
            }
            // Only the content lambda is supplied; the Surface's other leading arguments are
            // passed as null or zero.
            SurfaceKt.Surface_F_jzlyU(null, null, 0L, 0L, null, 0.0F, ComposableSingletons$FlexibleUpdateReminderViewKt.INSTANCE.getLambda_1$authy_android_authyRelease(), composer, 1572864, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
