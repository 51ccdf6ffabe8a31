/*
 * Shows a driver license card in a horizontal pager, with the front on page 0 and the back face on
 * page 1 when showBack is true. A dots indicator under the pager appears only when there is more
 * than one page. The front card's measured pixel height is stored in cardHeight and then fixes the
 * pager's height, so the back face is laid out at the same height. Until the front is measured,
 * cardHeight stays 0 and the pager keeps its own height.
 */
package com.cysaria.common.cards.driverLicense

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.cysaria.common.cards.driverLicense.DriverLicenseCardBackFace
import com.cysaria.common.cards.driverLicense.NewDriverLicenseCardFront
import com.cysaria.common.components.DotsIndicator
import com.cysaria.common.components.pager.CommonHorizontalPager
import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.utils.thenIf
import com.cysaria.common.utils.toDp

@Composable
fun DrivingLicenseCardPager(
  modifier: Modifier = Modifier,
  driverLicenseCardModel: DriverLicenseCardModel,
  showBack: Boolean = true,
  isProposedDriverLicense: Boolean = false,
) {
  Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // The page count comes from showBack: 2 with the back face, 1 without.
    val pagerState =
      com.cysaria.common.components.pager.rememberPagerState(if (showBack) 2 else 1)
    // Pixel height of the front card, remembered across recompositions, where 0 means not yet
    // measured.
    var cardHeight by remember { mutableFloatStateOf(0f) }
    // Once cardHeight is positive, for example 600 px, the pager height is fixed to that value
    // converted by toDp.
    CommonHorizontalPager(
      modifier = Modifier.thenIf(cardHeight > 0) { Modifier.height(cardHeight.toDp()) },
      state = pagerState,
    ) { page ->
      if (page == 0) {
        // Every global positioning of the front writes its height, which recomposes the pager at
        // the new size.
        NewDriverLicenseCardFront(
          modifier = Modifier.onGloballyPositioned { cardHeight = it.size.height.toFloat() },
          driverLicenseCardModel = driverLicenseCardModel,
          isProposedDriverLicense = isProposedDriverLicense,
        )
      } else {
        DriverLicenseCardBackFace(
          driverLicenseCardModel = driverLicenseCardModel,
        )
      }
    }
    // When showBack is false the count is 1, so no indicator is drawn.
    if (pagerState.pageCount > 1) {
      DotsIndicator(
        modifier =
          Modifier
            .wrapContentWidth()
            .padding(vertical = 8.dp)
            .padding(bottom = 8.dp)
            .align(Alignment.CenterHorizontally),
        totalDots = pagerState.pageCount,
        selectedIndex = pagerState.currentPage,
      )
    }
  }
}
