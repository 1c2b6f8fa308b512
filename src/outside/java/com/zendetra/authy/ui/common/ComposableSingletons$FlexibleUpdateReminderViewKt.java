/*
 * Holds two composable lambdas in static fields, each built once at class load by wrapping a
 * shared singleton body, so every caller reuses the same instance.
 */
package com.zendetra.authy.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$FlexibleUpdateReminderViewKt {
    public static final ComposableSingletons$FlexibleUpdateReminderViewKt INSTANCE = new ComposableSingletons$FlexibleUpdateReminderViewKt();
    /**
     * The keys given here must match the trace keys used inside each lambda class.
     */
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(451508042, false, FlexibleUpdateReminderPreviewContent.INSTANCE);
    /**
     * Built the same way as lambda_1; the false argument marks both lambdas as untracked.
     */
    public static Function2<Composer, Integer, Unit> lambda_2 = (Function2) ComposableLambdaKt.composableLambdaInstance(1514078990, false, ComposableSingletonsFlexibleUpdateReminderViewKt2.INSTANCE);

    /**
     * Both getters read the static fields directly and return the shared instances without
     * building new ones.
     */
    public final Function2<Composer, Integer, Unit> getLambda_1$authy_android_authyRelease() {
        return lambda_1;
    }

    public final Function2<Composer, Integer, Unit> getLambda_2$authy_android_authyRelease() {
        return lambda_2;
    }
}
