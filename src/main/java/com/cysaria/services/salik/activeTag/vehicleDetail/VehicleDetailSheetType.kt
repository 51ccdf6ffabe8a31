/*
 * Sheet choices: a toll image sheet, or a selection list for one list type.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

sealed class VehicleDetailSheetType{
    object TollImageSheet : VehicleDetailSheetType()
    data class SelectionListSheet(val sheetType: VehicleDetailStringListType): VehicleDetailSheetType()
}
