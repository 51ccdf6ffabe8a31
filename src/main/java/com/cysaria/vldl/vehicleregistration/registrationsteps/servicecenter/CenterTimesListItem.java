/*
 * Renders one row of the center times list from the CenterTimes at the given index, passing its
 * localized day and time names to RowTextItemLayout. The int overload merges the incoming change
 * flags with composer checks on scope and index, then either skips the group or composes the row
 * inside optional trace events.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.cysaria.common.dao.vldl.vehicleregistration.CenterTimes;
import com.cysaria.common.payment.GenericPaymentResultStatusScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.NotNull;

/**
 * Shows one day and its opening time in the center times list.
 */
public final class CenterTimesListItem implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    @NotNull
    private final List items;

    public CenterTimesListItem(List items) {
        this.items = items;
    }

    @Override
    public Unit invoke(LazyItemScope scope, Integer index, Composer composer, Integer changed) {
        invoke(scope, index.intValue(), composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C183@8439L26:LazyDsl.kt#428nma");
        int dirty;
        // The composer is asked about the scope only when these masked bits of changed are zero;
        // for example, changed 0 with an unchanged scope gives dirty 2.
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Continuing that example with an unchanged index, dirty becomes 18, and 18 & 0x2db is 18,
        // not 146, so the row is composed rather than skipped.
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1091073711, dirty, -1,
                        "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)");
            }
            CenterTimes times = (CenterTimes) items.get(index);
            String dayName = times.getDay().getLocalizedName();
            String timeName = times.getTime().getLocalizedName();
            // Null names fall back to empty strings.
            GenericPaymentResultStatusScreenKt.RowTextItemLayout(dayName == null ? "" : dayName,
                    timeName != null ? timeName : "", composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
