/*
 * Stores the chosen plate source and blanks both plate category and plate code, so each dependent
 * choice starts empty again.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.components.GenericStringListPickerData

class HandleComponentObjectChangedPlateSource(private val pickerData: GenericStringListPickerData): Function1<FinesGuestModeState.Builder, Unit>{
    override fun invoke(builder: FinesGuestModeState.Builder) {
        builder.plateSourceSpinner = pickerData.selectedItem
        builder.plateCategorySpinner = ""
        builder.plateCodeSpinner = ""
    }
}
