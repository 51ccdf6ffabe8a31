/*
 * Fetches the shipping options for one transaction through CourierViewModel and draws them as
 * selectable cards. ShippingTypeComponent starts the fetch once, collects the view model's uiState
 * and hands it to ShippingTypeMainContent. ShippingTypeMainContent picks a layout from the number
 * of options: a two-column grid of ShippingCards when there are several, a read-only
 * OneShippingTypeCard when there is one, and nothing when the list is empty. A tap on an available
 * ShippingCard goes back through callbacks to viewModel.onClickShippingType, and each card's
 * highlight comes only from the isSelected flag of its item in the state.
 */
package com.cysaria.common.courier

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.RowText
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.courier.ShippingFeeData
import com.cysaria.common.dao.courier.testData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_333333
import com.cysaria.common.ui.theme.color_444444
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_64676B
import com.cysaria.common.ui.theme.color_D1D2E9
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.rtaOneTypography

/**
 * ShippingTypeComponent / loads the shipping types once and shows them.
 */
@Composable
fun ShippingTypeComponent(
  @StringRes componentTitle: Int = R.string.select_shipping_method_title,
  transactionId: String = ""
) {
  val viewModel: CourierViewModel = hiltViewModel()
  // The flag lives in remember, not rememberSaveable, so it resets when this composable leaves and
  // re-enters composition, and the fetch then runs again.
  var isInitialized by remember { mutableStateOf(false) }
  val state by viewModel.uiState.collectAsState()

  // Keyed on the flag: the first run fetches and sets it to true, which restarts the effect, but
  // the guard makes that second run do nothing.
  LaunchedEffect(isInitialized) {
    if (!isInitialized) {
      viewModel.getDeliveryShippingType(transactionID = transactionId)
      isInitialized = true
    }
  }

  // Each new uiState value recomposes the content. The click lambda passes the tapped
  // ShippingFeeData to the view model unchanged.
  ShippingTypeMainContent(
    componentTitle = componentTitle,
    onClickShippingType = { data ->
      viewModel.onClickShippingType(data)
    },
    state = state
  )
}

/**
 * ShippingTypeMainContent / grid of cards for several shipping types, a single card for one.
 */
@Composable
private fun ShippingTypeMainContent(
  @StringRes componentTitle: Int,
  onClickShippingType: (ShippingFeeData) -> Unit,
  state: CourierState
) {
  // The list size chooses the branch. For example, 3 fees draw the grid, 1 fee draws the single
  // card, and 0 fees match neither branch, so not even the titled card appears.
  if (state.shippingFee.size > 1) {
    RtaCardWithTitle(
      title = stringResource(id = componentTitle)
    ) {
      Column(
        modifier = Modifier.padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
      ) {
        // The height is fixed at 300dp. Each card is 133dp and later rows add a 12dp gap, so two
        // rows take 278dp and fit. From the third row on, the grid scrolls inside that space.
        LazyVerticalGrid(
          columns = GridCells.Fixed(2),
          modifier = Modifier.height(300.dp).fillMaxWidth(),
          verticalArrangement = Arrangement.Center,
          horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
          itemsIndexed(state.shippingFee) { index, item ->
            ShippingCard(
              modifier = Modifier.padding(top = if(index> 1 ) 12.dp else 0.dp),
              data = item
            ) {
              onClickShippingType(item)
            }
          }
        }
      }
    }
  }else if (state.shippingFee.size == 1){
    RtaCardWithTitle(
      title = stringResource(id = componentTitle)
    ) {
     // This path passes no click handler, so a single option cannot be tapped to select it from
     // this component.
     OneShippingTypeCard(state.shippingFee[0])
    }
  }
}

/**
 * ShippingCard / show one card of list card.
 */
@Composable
internal fun ShippingCard(
  modifier: Modifier = Modifier,
  data: ShippingFeeData = ShippingFeeData(),
  onClickShippingType: () -> Unit = {}
) {
  val focusManager = LocalFocusManager.current
  // Comparing with == true treats a null isSelected as not selected. A selected card gets a
  // transparent border on a lavender fill. Any other card gets a light grey border on the theme's
  // white.
  val borderColor =
    if (data.isSelected == true) Color.Transparent else color_EDEEEE
  val backgroundColor = if (data.isSelected == true) {
    color_D1D2E9
  } else {
    RtaOneTheme.colors.pureWhiteColor
  }

  Card(
    modifier = modifier
      .height(133.dp)
      .fillMaxSize()
      .noRippleClickable {
        // Taps are ignored when isAvailable is false or null. Focus is cleared before the
        // callback, so any focused input loses focus when a shipping type is chosen.
        if(data.isAvailable == true){
          focusManager.clearFocus()
          onClickShippingType()
        }
      },
    colors = CardDefaults.cardColors(containerColor = backgroundColor),
    shape = RoundedCornerShape(6.dp),
    border = BorderStroke(width = 1.dp, color = borderColor),
  ) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      Column(
        modifier = Modifier.padding(start = 12.dp, top = 7.dp, bottom = 7.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
      ) {
        //Title
        Text(
          modifier = Modifier.weight(1f),
          text = data.title ?: "",
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = RtaOneTheme.typography.body1Bold.copy(
            color = color_333333,
            fontSize = 16.sp
          )
        )

        //Emirates
        if (!data.emirates.isNullOrEmpty()) {
          // This row is only emitted when emirates has text, so cards without it are one line
          // shorter above the spacer.
          Text(
            modifier = Modifier.fillMaxWidth(),
            text = data.emirates ?: "",
            style = RtaOneTheme.typography.bodyRegular.copy(
              color = color_333333,
              fontSize = 12.sp
            )
          )
        }

        Spacer(modifier = Modifier.height(16.dp))
        // The weighted texts split the Column's leftover height between them. The emirates line
        // and the two 16dp spacers keep their own heights.
        Text(
          modifier = Modifier.weight(1f),
          text = stringResource(id = R.string.shipping_time_title),
          style = RtaOneTheme.typography.bodyRegular.copy(
            color = color_444444,
            fontSize = 12.sp
          )
        )
        Text(
          modifier = Modifier.weight(1f),
          text = data.time ?: "",
          style = RtaOneTheme.typography.bodyRegular.copy(
            color = color_444444,
            fontSize = 12.sp,
            fontWeight = FontWeight.W600
          )
        )

        Spacer(modifier = Modifier.height(16.dp))
        // The amount is placed after the localized currency label with one space, for example
        // label "AED" and amount 25 give "AED 25".
        Text(
          modifier = Modifier.weight(1f),
          text = stringResource(id = R.string.common_aed) + " " + data.amount,
          style = RtaOneTheme.typography.bodyRegular.copy(
            color = color_333333,
            fontSize = 14.sp,
            fontWeight = FontWeight.W600
          )
        )

      }
      // Greys out a shipping type that cannot be selected
      if (data.isAvailable == false){
        // This Box is drawn after the Column in the same Box, so it sits on top of the text and
        // covers the whole card with a half-transparent grey. The tap guard above, not this
        // overlay, is what blocks selection.
        Box(modifier = Modifier
          .background(color_EDEEEE.copy(alpha = 0.5f))
          .clip(RoundedCornerShape(6.dp))
          .fillMaxSize())
      }
    }
  }
}

/**
 * ShippingCard_Preview / View of shipping card.
 */
@Composable
private fun ShippingCard_Preview() {
  // Uses a default ShippingFeeData and a no-op click, so it shows how the card looks with empty
  // data.
  ShippingCard()
}

/**
 * OneShippingTypeCard / show when shipping method return only one card.
 */
@Composable
private fun OneShippingTypeCard(data: ShippingFeeData = ShippingFeeData()) {
  // Unlike ShippingCard, this layout has no selection colours, border or availability overlay. It
  // only lists the one option's values.
  Column(
    modifier = Modifier.padding(vertical = 20.dp, horizontal = 14.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start
  ) {
    // The amount goes in the value slot and the title in the title slot.
    RowText(
      modifier = Modifier.fillMaxWidth(),
      value = "${stringResource(id = R.string.common_aed)} ${data.amount}",
      titleModifier = Modifier.weight(1f),
      valueStyle = TextStyle(
        color = Color.Unspecified,
        fontSize = 14.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.W600,
        lineHeight = 20.sp,
      ),
      valueModifier = Modifier.weight(1f),
      title = data.title ?: "",
      titleStyle = TextStyle(
        color = color_53565A,
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontFamily = rtaOneTypography,
        lineHeight = 22.sp
      )
    )
    // A null emirates becomes an empty string, so this row is emitted even when there is nothing
    // to show in it.
    RowText(
      value = data.emirates ?: "",
      title = "",
      titleStyle = TextStyle(
        color = color_53565A,
        fontSize = 12.sp,
        fontWeight = FontWeight.W600,
        fontFamily = rtaOneTypography,
        lineHeight = 16.8.sp,
      )
    )
    Spacer(modifier = Modifier.height(12.dp))
    // Both slots get weight(1f), so the shipping time label and its value each take half of the
    // row width.
    RowText(
      value = data.time ?: "",
      titleModifier = Modifier.weight(1f),
      valueModifier = Modifier.weight(1f),
      title = stringResource(id = R.string.shipping_time_title),
      valueStyle = TextStyle(
        color = color_64676B,
        fontSize = 12.sp,
        fontWeight = FontWeight.W600,
        fontFamily = rtaOneTypography,
        lineHeight = 16.sp,
      ),
      titleStyle = TextStyle(
        color = color_53565A,
        fontSize = 12.sp,
        fontWeight = FontWeight.W500,
        fontFamily = rtaOneTypography,
        lineHeight = 14.4.sp
      )
    )

  }
}

/**
 * OneShippingTypeCard_Preview / View of OneShippingTypeCard.
 */
@Composable
private fun OneShippingTypeCard_Preview() {
  // Uses a default ShippingFeeData, so amount, title, emirates and time show whatever those
  // defaults hold.
  OneShippingTypeCard()
}

/**
 * ShippingTypeMainContent_Preview / View of ShippingTypeMainContent.
 */
@Composable
private fun ShippingTypeMainContent_Preview() {
  // Feeds testData through CourierState, so whether the grid or the single card appears depends on
  // how many entries testData holds.
  ShippingTypeMainContent(
    componentTitle =R.string.shipping_details_title,
    onClickShippingType = {},
    state = CourierState(shippingFee = testData)
  )
}
