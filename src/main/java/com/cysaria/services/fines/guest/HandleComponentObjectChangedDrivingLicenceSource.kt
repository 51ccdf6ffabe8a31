/*
 * Copies the item selected in the driving licence source picker into the builder's spinner field,
 * replacing any earlier choice.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.components.GenericStringListPickerData

class HandleComponentObjectChangedDrivingLicenceSource(private val pickerData: GenericStringListPickerData): Function1<FinesGuestModeState.Builder, Unit>{
    override fun invoke(builder: FinesGuestModeState.Builder) {
        builder.drivingLicenceSourceSpinner = pickerData.selectedItem
    }
}
