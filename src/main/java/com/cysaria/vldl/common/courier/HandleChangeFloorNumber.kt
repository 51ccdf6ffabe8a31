/*
 * Stores the floor number and sets its error flag and border colour from the view model's number
 * check.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E71425

internal class HandleChangeFloorNumber(
    private val value: String,
    private val viewModel: CourierViewModel
) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.floorNumber = value
        // Empty input has no special case; whether "" is flagged depends entirely on
        // isNumberValid.
        reduce.showFloorNumberError = !viewModel.isNumberValid(reduce.floorNumber)
        reduce.borderFN = if (reduce.showFloorNumberError) color_E71425 else color_171C8F
    }
}
