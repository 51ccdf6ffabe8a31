/*
 * Stores the landline number and sets its error flag and border colour from the view model's
 * number check.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E71425

internal class HandleChangeLandline(
    private val value: String,
    private val viewModel: CourierViewModel
) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {

        reduce.landlineNumber = value
        // Uses the same isNumberValid check as the mobile and floor handlers, with no
        // landline-specific rule.
        reduce.showLandingMobileNumberError = !viewModel.isNumberValid(reduce.landlineNumber)
        reduce.landlineBorder = if (reduce.showLandingMobileNumberError) color_E71425 else color_171C8F
    }
}
