/*
 * Holds lambda_1, the receipt screen's composable lambda, in a static field created once when the
 * class loads; the getter returns that same object on every call.
 */
package com.cysaria.parking.seasonalParking.success;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$SeasonalParkingReceiptScreenKt {

    public static final ComposableSingletons$SeasonalParkingReceiptScreenKt INSTANCE = new ComposableSingletons$SeasonalParkingReceiptScreenKt();

    /**
     * Wraps the $1 singleton with composableLambdaInstance, with the tracked flag set to false.
     */
    public static Function3<AnimatedVisibilityScope, Composer, Integer, Unit> lambda_1 = (Function3) ComposableLambdaKt.composableLambdaInstance(866012838, false, ComposableSingletons$SeasonalParkingReceiptScreenKt$1.INSTANCE);

    public final Function3<AnimatedVisibilityScope, Composer, Integer, Unit> getLambda_1$parking_release() {
        return lambda_1;
    }
}
