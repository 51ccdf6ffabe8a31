/*
 * Asks the injected openSheet callback, such as BottomSheetSelectAction, to show the
 * selection-list sheet for Model.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

class OpenModelSheet( private val openSheet: (VehicleDetailSheetType) -> Unit) : () -> kotlin.Unit {
    override fun invoke() {
        openSheet.invoke(
            VehicleDetailSheetType.SelectionListSheet(
                VehicleDetailStringListType.Model
            )
        )
    }
}
