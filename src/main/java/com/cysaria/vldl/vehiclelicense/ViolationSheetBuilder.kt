/*
 * Hides the loader and opens the violation bottom sheet with the event's sheet type.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.events.VLDLEvents
import com.cysaria.vldl.vehiclelicense.RenewReplaceVehicleState.Builder
import kotlin.jvm.internal.Lambda

internal class ViolationSheetBuilder(
    private val event: VLDLEvents
) : Lambda<Unit>(1),
    (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.loader = false
        // The cast throws ClassCastException unless the event is ShowViolationSheet, so only that
        // event may be passed.
        builder.vldlBottomSheetType = (event as VLDLEvents.ShowViolationSheet).type
        builder.showViolationSheet = true
    }
}
