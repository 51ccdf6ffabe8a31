/*
 * Accepts any advanced filter action and ignores it, returning Unit with no side effects at all.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterActions

internal object PreviewAdvancedFilterAction : Function1<AdvancedFilterActions, Unit> {
    override fun invoke(action: AdvancedFilterActions): Unit = Unit

}
