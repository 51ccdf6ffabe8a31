/*
 * Asks the injected openSheet callback, such as BottomSheetSelectAction, to show the
 * selection-list sheet for Color.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

class OpenColorSheet(private val openSheet: (VehicleDetailSheetType) -> Unit) : () -> kotlin.Unit {
    override fun invoke() {
        openSheet.invoke(
            VehicleDetailSheetType.SelectionListSheet(
                VehicleDetailStringListType.Color
            )
        )
    }
}
