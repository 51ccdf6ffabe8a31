/*
 * Stores the first address line and recomputes its error flag and border colour from the view
 * model's address check.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E71425

internal class HandleChangeAddressLineOne(
    private val value: String,
    private val viewModel: CourierViewModel
) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {

        reduce.addressLineOne = value
        // Empty input is an error on its own, and the short-circuit skips isAddressFieldValid for
        // it.
        reduce.showAddressLineError = value.isEmpty() || !viewModel.isAddressFieldValid(value)

        // The border always follows the flag, so the two cannot disagree after this reducer runs.
        reduce.borderAddressLineOne = if (reduce.showAddressLineError) color_E71425 else color_171C8F
    }
}
