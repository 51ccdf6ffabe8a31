/*
 * Asks the injected openSheet callback, such as BottomSheetSelectAction, to show the
 * selection-list sheet for Category.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

class OpenCategorySheet(private val openSheet: (VehicleDetailSheetType) -> Unit) : () -> Unit {
    override fun invoke() {
        openSheet.invoke(
            VehicleDetailSheetType.SelectionListSheet(
                VehicleDetailStringListType.Category
            )
        )
    }
}
