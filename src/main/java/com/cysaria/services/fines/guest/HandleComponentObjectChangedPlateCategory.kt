/*
 * Stores the chosen plate category and blanks the plate code, so a code must be picked again after
 * every category change.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.components.GenericStringListPickerData

class HandleComponentObjectChangedPlateCategory(private val pickerData: GenericStringListPickerData): Function1<FinesGuestModeState.Builder, Unit>{
    override fun invoke(builder: FinesGuestModeState.Builder) {
        builder.plateCategorySpinner = pickerData.selectedItem
        builder.plateCodeSpinner = ""
    }
}
