/*
 * Draws one row of the plates list as a progress card. It casts the item at the given index to
 * PlatesInfo and wraps the card in white with rounded corners and vertical padding. A tap on the
 * card goes through NavigateToDetailsAction to this row's details route. A quick-link tap goes
 * through QuickLinkClickAction to the shared onAction handler.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.components.vldl.plates.CardPlateInProgress
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.vldl.plates.constants.managePlateConstans.ManagePlateKeys

internal class PlatesItemContent(
    private val items: List<Any?>,
    private val onAction: Function2<ManagePlateKeys, Any?, Unit>,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the item is not a PlatesInfo, so this content fits only lists that
        // hold plates. An index past the end of the list also throws.
        val plate: PlatesInfo = items[index] as PlatesInfo
        val modifier: Modifier = Modifier
            .padding(vertical = 4.dp)
            .background(color = Color.White, shape = RoundedCornerShape(6.dp))
        // This is built again on every recomposition because it captures this row's plate.
        val onCardClick: (PlatesInfo) -> Unit = NavigateToDetailsAction(
            navController,
            plate
        )
        // Remembered against onAction, so the same callback instance is kept until the handler
        // changes.
        val onQuickLink = remember(onAction) {
            QuickLinkClickAction(onAction)
        }
        // A list card: clicking it opens the plate's details, its three dots the quick links.
        CardPlateInProgress(
            modifier = modifier,
            plateInfo = plate,
            enableBorder = false,
            onActionClick = onCardClick,
            displayQuickLink = true,
            onQuickLinkClick = onQuickLink
        )
    }
}
