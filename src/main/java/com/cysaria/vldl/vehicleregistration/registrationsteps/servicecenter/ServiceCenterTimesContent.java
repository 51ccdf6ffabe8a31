/*
 * Composable body that passes the center's times list to CenterTimesList, the only content it
 * emits. The boxed invoke unboxes and delegates to the int overload, which composes only when the
 * change flags or the composer require it.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Shows the opening times of a service center.
 */
public final class ServiceCenterTimesContent implements Function2<Composer, Integer, Unit> {
    @NotNull
    private final CentersResponse center;

    public ServiceCenterTimesContent(CentersResponse center) {
        this.center = center;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The group is skipped only when changed & 11 equals 2 and the composer is skipping; for
        // example, changed 2 while skipping skips, and changed 0 always composes.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1721736363, changed, -1, "com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter.ServiceCenterContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ServiceCenterScreen.kt:160)");
            }

            ServiceCenterScreenKt.CenterTimesList(center.getTimes(), composer, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

    }
}
