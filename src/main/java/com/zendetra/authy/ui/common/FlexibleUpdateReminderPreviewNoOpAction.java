/*
 * Singleton zero-argument function that does nothing and returns Unit; the update reminder preview
 * passes it as the button action.
 */
package com.zendetra.authy.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// No-op click handler used by the update reminder preview
final class FlexibleUpdateReminderPreviewNoOpAction extends Lambda implements Function0 {
    public static final FlexibleUpdateReminderPreviewNoOpAction INSTANCE = new FlexibleUpdateReminderPreviewNoOpAction();

    FlexibleUpdateReminderPreviewNoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    /**
     * The empty body means invoking this has no effect.
     */
    public final void invoke_2() {
    }
}
