/*
 * Applies a delivery method picked from a bottom sheet to the state and resets the replace-reason
 * choice.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.vldl.common.getEnumFromTitleString
import com.cysaria.vldl.vehiclelicense.RenewReplaceVehicleState.Builder
import kotlin.jvm.internal.Lambda

internal class BottomSheetSelectionBuilder(
    private val value: String,
    private val model: MainRenewVehicleViewModel
) : Lambda<Unit>(1),
    (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        // The title string is mapped back to its enum through the view model's local context.
        builder.defaultSelectedDeliveryMethod =
            value.getEnumFromTitleString(model.localContext)
        builder.selectedReplaceReason = ""
        builder.selectedReplaceReasonEnum = ""
        builder.kioskButtonEnabled = true
    }
}
