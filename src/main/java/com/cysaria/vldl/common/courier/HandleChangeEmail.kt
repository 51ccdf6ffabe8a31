/*
 * Stores the email and sets its error flag and border colour from the view model's email check.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E71425

internal class HandleChangeEmail(
    private val value: String,
    private val viewModel: CourierViewModel
) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.email = value
        // There is no separate empty check here, so empty input is judged only by isEmailValid.
        reduce.showEmailError = !viewModel.isEmailValid(reduce.email)
        reduce.emailBorder = if (reduce.showEmailError) color_E71425  else color_171C8F
    }
}
