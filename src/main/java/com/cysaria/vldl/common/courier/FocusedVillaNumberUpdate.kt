package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425

internal class FocusedVillaNumberUpdate(
    private val value: Boolean,
    private val viewModel: CourierViewModel,
) : Function1<CourierDriverState.Builder, Unit> {
    override fun invoke(builder: CourierDriverState.Builder) {
        // Validation only runs when value is true; when false the stale error flag decides the
        // colour.
        if (value) {
            // Set before the border line, which reads this flag.
            builder.showVillaNumberError = !viewModel.isNumberValid(builder.villaNumber)
            builder.borderVN = if (builder.showVillaNumberError) color_E71425 else color_171C8F
        } else {
            builder.borderVN = if (builder.showVillaNumberError) color_E71425 else color_D3D4D4
        }
    }
}
