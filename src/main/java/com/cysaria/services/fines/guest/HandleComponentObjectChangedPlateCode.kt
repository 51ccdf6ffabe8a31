/*
 * Stores the picker's selected plate code; unlike category and source changes, it clears no
 * dependent field.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.components.GenericStringListPickerData

class HandleComponentObjectChangedPlateCode(private val pickerData: GenericStringListPickerData): Function1<FinesGuestModeState.Builder, Unit>{
    override fun invoke(builder: FinesGuestModeState.Builder) {
        builder.plateCodeSpinner = pickerData.selectedItem
    }
}
