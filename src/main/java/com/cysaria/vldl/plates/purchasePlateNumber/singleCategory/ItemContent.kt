/*
 * Renders the plate card for one grid index, turning the card's request, basket and wishlist
 * callbacks into PlateServiceActions sent to one action handler.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.singleCategory

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions.AddToBasketClick
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions.AddToWishlistClick
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions.RequestPlateClick

public class ItemContent(
    private val items: List<PlateNumber>,
    private val onAction: (PlateServiceActions) -> Unit,
) {
    @Composable
    @Suppress("unused")
    public operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Indexes directly into items, so index must lie in 0 until items.size or this throws
        // IndexOutOfBoundsException.
        val number = items[index]
        // Each wrapper lambda is remembered with onAction as its key, so recompositions reuse the
        // same lambda instances until a different handler is passed in.
        PlateCardItem(
            number,
            remember(onAction) { { plateNo: PlateNumber -> onAction(RequestPlateClick(plateNo)) } },
            remember(onAction) { { plateNo: PlateNumber -> onAction(AddToBasketClick(plateNo)) } },
            remember(onAction) {
                { plateNo: String, isWishlisted: Boolean -> onAction(AddToWishlistClick(plateNo, isWishlisted)) }
            },
        )
    }
}
