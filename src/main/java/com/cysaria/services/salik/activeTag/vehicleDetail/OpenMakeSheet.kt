/*
 * Asks the injected openSheet callback, such as BottomSheetSelectAction, to show the
 * selection-list sheet for Make.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

class OpenMakeSheet(private val openSheet: (VehicleDetailSheetType) -> Unit) : () -> Unit {
    override fun invoke() {
        openSheet.invoke(
            VehicleDetailSheetType.SelectionListSheet(
                VehicleDetailStringListType.Make
            )
        )
    }
}
