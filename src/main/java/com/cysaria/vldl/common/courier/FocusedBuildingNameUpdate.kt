/*
 * Updates the building-name error flag and border colour when value changes. When value is true,
 * it validates the current text. When value is false, it only picks a border from the error flag
 * already set.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425

internal class FocusedBuildingNameUpdate(
    private val value: Boolean
) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        // When value is true, an empty buildingName raises the error at once, even if nothing was
        // typed.
        if (value) {
            reduce.showBuildingNameError = reduce.buildingName.isEmpty()
            // Takes the error colour for an empty name and color_171C8F otherwise, matching the
            // flag set just above.
            reduce.borderBN = if (reduce.buildingName.isEmpty()) color_E71425 else color_171C8F
        } else {
            // Focus lost: keep the error colour, otherwise fall back to the neutral border
            reduce.borderBN = if (reduce.showBuildingNameError)
                color_E71425 else color_D3D4D4
        }
    }
}
