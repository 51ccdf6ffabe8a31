/*
 * Stores the building name, then sets its error flag and border colour from whether the name is
 * empty.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E71425

internal class HandleChangeBuildingName(private val value: String) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.buildingName = value
        // Only emptiness is checked, so a name made only of spaces counts as filled.
        reduce.showBuildingNameError = reduce.buildingName.isEmpty()

        reduce.borderBN = if (reduce.showBuildingNameError) color_E71425 else color_171C8F
    }
}
