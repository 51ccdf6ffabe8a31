/*
 * Holds small dashboard building blocks: toActionButton builds the ButtonData for a tile's small
 * action button, NumberPlate draws a fixed 90 x 28 dp number plate, and MostPopularServiceLazyRow
 * lays popular-service cards in a horizontal list. toActionButton is Composable because it reads
 * the theme's colours and typography, so it can only be called during composition, as BalanceCard
 * does when passing it to RtaOneTextButton.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.dao.CardDashboard
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.pure_white_color

/**
 * A null action becomes an empty label. Size is fixed at 78 x 28 dp, and the disabled state uses
 * transparent background and text colors.
 */
@Composable
fun toActionButton(
    action: String? = null,
    onClick: () -> Unit,
    enabledColor: Boolean = true
) = ButtonData(
    buttonText = action ?: "",
    startPadding = 12,
    endPadding = 12,
    topPadding = 6,
    bottomPadding = 6,
    borderStroke = 1,
    textStyle = RtaOneTheme.typography.bodyRegular.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
    customWidth = 78,
    customHeight = 28,
    viewSize = "wrap",
    enabled = enabledColor,
    action = { onClick() },
    contentColor = pure_white_color,
    borderStrokeColor = color_171C8F,
    backgroundColor = RtaOneTheme.colors.pureBlueColor,
    disabledBackgroundColor = Color.Transparent,
    disabledContentColor = Color.Transparent,
)

/**
 * Widths add up to the 90 dp plate: 5 + 16 + 4 + 20 + 4 + up to 36 + 5 = 90. Changing one width
 * means rebalancing the others.
 */
@Composable
fun NumberPlate(
    text1: String = "B",
    imageResId: Int = R.drawable.plate,
    text2: String = "0000"
) {

    // The border comes before the padding in the modifier chain, so it surrounds the full 90 dp
    // and the 5 dp insets lie inside it.
    Row(
        modifier = Modifier
            .height(28.dp)
            .width(90.dp)
            .border(
                border = BorderStroke(1.dp, Color.Black),
                shape = RoundedCornerShape(2.dp)
            )
            .padding(
                start = 5.dp, end = 5.dp
            ),

        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // text1 sits in a fixed, centred 16 dp cell, so a shorter or longer code does not shift
        // the image that follows it.
        Text(
            text = text1,
            modifier = Modifier
                .width(16.dp),
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 11.sp)
        )
        Spacer(modifier = Modifier.width(4.dp))

        // The image is stretched to the full 20 x 20 dp box by fillMaxSize, and its null
        // contentDescription means accessibility services skip it.
        Box(
            modifier = Modifier.size(20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = imageResId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }


        Spacer(modifier = Modifier.width(4.dp)) // Horizontal spacing

        // The 36 dp cap keeps a long number from pushing past the plate's fixed width. Longer text
        // has to fit the 28 dp height.
        Text(
            text = text2,
            modifier = Modifier
                .widthIn(max = 36.dp),
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 11.sp)
        )
    }

}

/**
 * Every item shares the same openDialog state, so any card can toggle the one dialog. An empty
 * list shows only the vertical padding.
 */
@Composable
fun MostPopularServiceLazyRow(
    cardData: List<CardDashboard>,
    openDialog: MutableState<Boolean>
) {
    val context = LocalContext.current
    // Remembered so the scroll position survives recomposition.
    val lazyListState: LazyListState = rememberLazyListState()
    // SpaceBetween spreads the items out only when they don't fill the row; once they overflow it,
    // the list scrolls horizontally from the remembered state.
    androidx.compose.foundation.lazy.LazyRow(
        state = lazyListState,
        contentPadding = PaddingValues(
            start = 0.dp,
            top = 8.dp,
            end = 0.dp,
            bottom = 8.dp
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // No key is given, so items are identified by position. Each item is built from the whole
        // cardData list and its index rather than from one card.
        items(cardData.size) { index ->
            MostPopularServiceItem(cardData, openDialog).invoke(this, index)
        }
    }
}
