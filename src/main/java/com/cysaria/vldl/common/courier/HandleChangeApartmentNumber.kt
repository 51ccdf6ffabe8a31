/*
 * Stores the apartment number and marks it as an error when the model's number check rejects it.
 * Red marks an error and color_171C8F marks a valid field.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.vldl.common.courier.CourierDriverState.Builder

internal class HandleChangeApartmentNumber(
    private val value: String,
    private val model: CourierViewModel
) : (Builder) -> Unit {
    override fun invoke(it: Builder) {
        it.apartmentNumber = value
        // What counts as valid, including for an empty string, depends entirely on isNumberValid.
        it.showApartmentNumberError = !model.isNumberValid(it.apartmentNumber)
        it.borderAN = if (it.showApartmentNumberError) color_E71425 else color_171C8F
    }
}
