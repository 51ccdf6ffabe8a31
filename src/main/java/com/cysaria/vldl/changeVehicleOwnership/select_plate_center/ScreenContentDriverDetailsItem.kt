/*
 * Holds the next-button handler, the extra and the view state, and renders them through
 * DriverDetailsView as one lazy-list item.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateCenterSelectionViewExtra

class ScreenContentDriverDetailsItem(
  private val onClickNextButton: (PlateCenterSelectionViewExtra) -> Unit,
  private val extra: PlateCenterSelectionViewExtra,
  private val viewState: PlateCenterSelectionViewState,
) {
  /**
   * Because this is a LazyItemScope extension, it can only be called from inside a lazy list item
   * block.
   */
  @Composable
  fun LazyItemScope.Content() =
    DriverDetailsView(onClickNextButton = onClickNextButton, extra = extra, viewState = viewState)
}
