/*
 * Draws one row of a lazy list from a list of title and plate pairs, as a titled plate section
 * with a continue handler. A row whose plate is null draws nothing. The title is also passed as
 * the type to PlatesContinueHandler, so it decides whether continue goes to the buyer or the
 * seller callback.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.vldl.plates.components.PlatesSectionWithTitle

class PlatesInProgressItem(
    private val items: List<Pair<String, PlatesInfo?>>,
    private val buyTag: String,
    private val onContinueAsBuyer: (PlatesInfo) -> Unit,
    private val onContinueAsSeller: (PlatesInfo) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; the scope argument is not used.
        val (title, plate) = items[index]
        if (plate == null) {
            // no plate for this entry
        } else {
            // Keyed on the title, the tag and both callbacks, so recomposition reuses the same
            // handler until one of them changes.
            val handler = remember(title, buyTag, onContinueAsBuyer, onContinueAsSeller) {
                PlatesContinueHandler(title, buyTag, onContinueAsBuyer, onContinueAsSeller)
            }
            PlatesSectionWithTitle(
                title = title,
                plateInfo = plate,
                onContinueAction = handler,
            )
        }
    }
}
