/*
 * Stores the villa number and flags an error when the model's isNumberValid rejects it. The border
 * turns red on error and color_171C8F otherwise.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.vldl.common.courier.CourierDriverState.Builder

internal class HandleChangeVillaNumber(
    private val value: String,
    private val model: CourierViewModel
) : (Builder) -> Unit {
    override fun invoke(it: Builder) {
        it.villaNumber = value
        it.showVillaNumberError = !model.isNumberValid(it.villaNumber)
        it.borderVN = if (it.showVillaNumberError) color_E71425 else color_171C8F
    }
}
