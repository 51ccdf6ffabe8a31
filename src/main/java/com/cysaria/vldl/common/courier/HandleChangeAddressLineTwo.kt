/*
 * Stores the second address line and recomputes its error flag and border. The logic mirrors the
 * first-line handler but writes to separate fields.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E71425

internal class HandleChangeAddressLineTwo(
    private val value: String,
    private val viewModel: CourierViewModel
) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {


        reduce.addressLineTwo = value
        // Empty input is flagged without calling isAddressFieldValid; non-empty text is flagged
        // only if the view model rejects it.
        reduce.showAddressLineTwoError = value.isEmpty() || !viewModel.isAddressFieldValid(value)

        reduce.borderAddressLineTwo = if (reduce.showAddressLineTwoError) color_E71425 else color_171C8F
    }
}
