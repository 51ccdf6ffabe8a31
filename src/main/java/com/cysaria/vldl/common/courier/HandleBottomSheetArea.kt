/*
 * Applies an area chosen in a bottom sheet. It sets the area's error flag and border, clears any
 * earlier delivery-date state, and for standard shipments asks the model for that area's delivery
 * dates.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.FeeType
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.vldl.common.courier.CourierDriverState.Builder

internal class HandleBottomSheetArea(
    private val value: String,
    private val model: CourierViewModel
) : (Builder) -> Unit {
    override fun invoke(it: Builder) {
        it.selectedArea = value
        // The check uses the stored value, so an empty selection turns on the red border.
        it.showAreaError = it.selectedArea.isEmpty()
        it.areaDropDownBorder = if (it.showAreaError) color_E71425 else gray_color_50
        // Dates from an earlier area are dropped before any new request, so old dates never appear
        // under the new area.
        it.deliveryDatesList = arrayListOf()
        it.visibilityDeliveryDate = false
        it.showDeliveryDateError = false
        it.deliveryDateDropDownBorder = gray_color_50
        // Only STANDARD clears deliveryDate, shows the loader and requests dates. Other fee types
        // keep the date list empty and hidden.
        if (it.shippmentType == FeeType.STANDARD.name) {
            it.deliveryDate = ""
            it.fieldsLoader = true
            model.getDeliveryAreaDates(it.shippmentType, it.selectedArea)
        }
    }
}
