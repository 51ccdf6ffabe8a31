/*
 * An action callback that ignores every action, for use where no handling is wanted.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.singleCategory

import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions

private object SingleCategoryPreviewAction : (PlateServiceActions) -> Unit {
    override fun invoke(it: PlateServiceActions) {}
}
