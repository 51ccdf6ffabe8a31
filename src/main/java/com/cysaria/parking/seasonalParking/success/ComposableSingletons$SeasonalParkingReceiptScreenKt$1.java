/*
 * Compose content lambda for the seasonal parking receipt screen, taking an
 * AnimatedVisibilityScope, a Composer and an int. Its single INSTANCE is the block that
 * ComposableSingletons$SeasonalParkingReceiptScreenKt wraps as lambda_1.
 */
package com.cysaria.parking.seasonalParking.success;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.cysaria.common.ui.theme.ColorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

// Content of the AnimatedVisibility block: a circular progress indicator.
final class ComposableSingletons$SeasonalParkingReceiptScreenKt$1 extends Lambda implements Function3 {

    public static final ComposableSingletons$SeasonalParkingReceiptScreenKt$1 INSTANCE = new ComposableSingletons$SeasonalParkingReceiptScreenKt$1();

    /**
     * Arity 3 matches the three parameters of Function3.
     */
    ComposableSingletons$SeasonalParkingReceiptScreenKt$1() {
        super(3);
    }

    /**
     * Erased entry point: casts the arguments, unboxes the Number to an int, calls the typed
     * invoke and returns Unit.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((AnimatedVisibilityScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedVisibilityScope animatedVisibilityScope, Composer composer, int i) {
        // Tracing runs only while a composition trace is active, and each traceEventStart is
        // paired with the traceEventEnd after drawing.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(866012838, i, -1, "com.cysaria.parking.seasonalParking.success.ComposableSingletons$SeasonalParkingReceiptScreenKt.lambda-1.<anonymous> (SeasonalParkingReceiptScreen.kt:128)");
        }
        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, ColorKt.getColor_171C8F(), 0.0f, 0L, 0, composer, 0, 29);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
