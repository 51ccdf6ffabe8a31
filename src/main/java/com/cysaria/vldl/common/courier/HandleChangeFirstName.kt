/*
 * Stores the first name and flags an error when the view model rejects its characters or the name
 * holds nothing but spaces.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E71425

internal class HandleChangeFirstName(
    private val value: String,
    private val viewModel: CourierViewModel
) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.firstName = value
        // For example, "  " has both spaces removed, leaving "", so it is flagged even if
        // isCharacterFieldValid accepts it.
        reduce.showFirstNameError = !viewModel.isCharacterFieldValid(reduce.firstName) || reduce.firstName.replace(
            " ",
            ""
        ).isEmpty()

        reduce.borderFirstName = if (reduce.showFirstNameError) color_E71425 else color_171C8F
    }
}
