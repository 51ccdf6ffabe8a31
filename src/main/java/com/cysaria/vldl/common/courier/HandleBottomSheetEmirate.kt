/*
 * Applies an emirate chosen in a bottom sheet. It sets the emirate's error state, resets the area
 * and delivery-date fields, and filters the loaded areas down to those the model matches to this
 * emirate.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.vldl.common.courier.CourierDriverState.Builder

internal class HandleBottomSheetEmirate(
    private val value: String,
    private val model: CourierViewModel
) : (Builder) -> Unit {
    override fun invoke(it: Builder) {
        it.emirate = value
        it.showEmirateError = it.emirate.isEmpty()
        it.emirateDropDownBorder = if (it.showEmirateError) color_E71425 else gray_color_50
        // Area and date choices depend on the emirate, so they are cleared and hidden first.
        it.showAreaError = false
        it.areaDropDownBorder = gray_color_50
        it.visibilityArea = false
        it.visibilityDeliveryDate = false
        it.deliveryDate = ""
        it.selectedArea = ""
        it.selectedEmirateAreasList = arrayListOf()
        // The loader is turned on and off again within this one synchronous call. The cleared list
        // is then replaced by the filtered result.
        it.fieldsLoader = true
        it.selectedEmirateAreasList =
            model.getAppropriateAreas(
                it.emirate,
                it.areasList
            )
        // The area field shows only when at least one area matches the emirate.
        it.visibilityArea = it.selectedEmirateAreasList.isNotEmpty()
        it.fieldsLoader = false
    }
}
