/*
 * Copies the picker's selected item into the builder's fine source spinner field; no other field
 * is touched.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.components.GenericStringListPickerData

class HandleComponentObjectChangedFineSource(private val pickerData: GenericStringListPickerData): Function1<FinesGuestModeState.Builder, Unit>{
    override fun invoke(builder: FinesGuestModeState.Builder) {
        builder.fineSourceSpinner = pickerData.selectedItem
    }
}
