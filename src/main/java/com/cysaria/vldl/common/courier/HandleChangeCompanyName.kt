/*
 * Stores the company name and derives its error flag and border colour.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.vldl.common.courier.CourierDriverState.Builder

internal class HandleChangeCompanyName(private val value: String) : (Builder) -> Unit {
    override fun invoke(it: Builder) {
        it.companyName = value
        // Only an empty string is an error. A name made only of spaces passes.
        it.showCompanyNameError = it.companyName.isEmpty()
        it.borderCN =
            if (it.showCompanyNameError) color_E71425 else color_171C8F
    }
}
