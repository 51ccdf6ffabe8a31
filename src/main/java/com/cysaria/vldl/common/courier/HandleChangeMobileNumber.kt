/*
 * Stores the mobile number and sets its error flag and border colour from the view model's number
 * check.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E71425

internal class HandleChangeMobileNumber(
    private val value: String,
    private val viewModel: CourierViewModel
) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.mobileNumber = value
        // Any input that isNumberValid rejects, including empty text if it is rejected, sets the
        // flag and the error border.
        reduce.showMobileNumberError = !viewModel.isNumberValid(reduce.mobileNumber)
        reduce.mobileNumberBorder = if (reduce.showMobileNumberError) color_E71425 else color_171C8F
    }
}
