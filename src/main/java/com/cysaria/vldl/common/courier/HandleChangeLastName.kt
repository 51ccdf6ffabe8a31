/*
 * Stores the last name and marks it as an error when the model's character check fails or when
 * nothing is left after removing spaces.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.vldl.common.courier.CourierDriverState.Builder

internal class HandleChangeLastName(
    private val value: String,
    private val model: CourierViewModel
) : (Builder) -> Unit {
    override fun invoke(it: Builder) {
        it.lastName = value
        // Only space characters are removed. For example, "   " becomes "" and is an error, while
        // a tab is not removed here.
        it.showLastNameError = !model.isCharacterFieldValid(it.lastName) || it.lastName.replace(
            " ",
            ""
        ).isEmpty()
        it.borderLastName = if (it.showLastNameError) color_E71425 else color_171C8F
    }
}
