/*
 * Draws a fixed-size card for one plate listing, showing the plate, then a price or a reason it is
 * unavailable, then the posting date and view count, then the action buttons. PlateCard stacks the
 * private sections vertically, and each section reads the same PlateNumber. The three callbacks
 * pass through unchanged to ButtonsSection, which hands them to ActionStateButton and
 * FavoriteIcon. PriceText and ButtonsSection each decide availability by comparing
 * plateNumberStatus?.code against "NOT_AVAILABLE" and "OWNED", so the two checks must change
 * together.
 */
package com.cysaria.common.components.vldl.plates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.AnimatedContentIcon
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.dao.platesFeature.fakeClassicalPlate
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.convertNolStringToDate
import com.cysaria.common.utils.formatAmountWithComma

/**
 * Callers get the whole PlateNumber back from the request and basket actions, but the wishlist
 * action receives only a reference string and the current wishlist state.
 */
@Composable
fun PlateCard(
    cardDetail: PlateNumber,
    onRequestPlateClick: (PlateNumber) -> Unit,
    onAddToBasketClick: (PlateNumber) -> Unit,
    onAddToWishlistClick: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .width(180.dp)
            .height(200.dp)
            .background(color_white),
        shape = RoundedCornerShape(4.dp),
    )
    {
        // The 10 dp inner padding plus the 16, 8 and 10 dp spacers take up part of the card's
        // fixed 200 dp height, so growing any section squeezes the buttons row at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color_white)
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PlateNumberSection(cardDetail)

            Spacer(modifier = Modifier.height(16.dp))
            PriceText(cardDetail)
            Spacer(modifier = Modifier.height(8.dp))
            DateAndViewsSection(cardDetail)

            Spacer(modifier = Modifier.height(10.dp))

            // Buttons section
            ButtonsSection(
                cardDetail,
                onRequestPlateClick,
                onAddToBasketClick,
                onAddToWishlistClick
            )
        }
    }
}

/**
 * The comparison is case-sensitive, and "Owned".uppercase() is just "OWNED". A status code of
 * "owned" in lower case therefore falls through to the price branch.
 */
@Composable
private fun PriceText(
    number: PlateNumber
) {

    if (number.plateNumberStatus?.code == "NOT_AVAILABLE" ||
        number.plateNumberStatus?.code == "Owned".uppercase()) {
            // The reason description is preferred, and the status name is used only when the
            // reason or its description is null.
            val description = number.notAvailablePlateReason?.description?:number.plateNumberStatus?.name.toString()
            Text(
                text = description,
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 14.sp
                )
            )
    } else {
        // The localized currency label and the formatted total are joined with a single space, and
        // totalPrice is turned into a string before formatAmountWithComma is applied.
        Text(
            text = stringResource(R.string.common_aed) + " " + number.totalPrice.toString().formatAmountWithComma(),
            color = color_171C8F,
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                fontSize = 16.sp
            )
        )
    }


}

/**
 * The category icon sits to the left, and the date and view lines are stacked in a column beside
 * it.
 */
@Composable
private fun DateAndViewsSection(
    number: PlateNumber
) {

    val icon = getIconForPlateCategory(number.plateCategory?.code)

    Row(
        modifier = Modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified leaves the drawable's own colors untinted.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(4.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When postedDate is null, the label is still shown, followed by two spaces and an
            // empty string.
            Text(
                text = stringResource(R.string.purchase_special_plate_posted_on) + "  " + (number.postedDate?.let {
                    convertNolStringToDate(
                        it
                    )
                } ?: ""),
                color = Color.Gray,
                style = RtaOneTheme.typography.caption2RegularGray,
                maxLines = 1
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = stringResource(R.string.purchase_special_plate_views)
                        + " "
                        + number.views,
                color = Color.Gray,
                style = RtaOneTheme.typography.caption2RegularGray,
                maxLines = 1

            )
        }
    }
}

/**
 * The row has a fixed height of 36 dp and places the action button and the favorite toggle at its
 * two ends.
 */
@Composable
private fun ButtonsSection(
    number: PlateNumber,
    onRequestPlateClick: (PlateNumber) -> Unit,
    onAddToBasketClick: (PlateNumber) -> Unit,
    onAddToWishlistClick: (String, Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This check repeats the unavailable test from PriceText, so the action button appears
        // only for plates whose status is neither NOT_AVAILABLE nor OWNED.
        if (number.plateNumberStatus?.code != "NOT_AVAILABLE".uppercase()
            && number.plateNumberStatus?.code != "Owned".uppercase()
        ) {
            // weight(1f) lets the button take all the width left after the spacer and the 32 dp
            // favorite box.
            ActionStateButton(
                buttonDetails = number,
                onAddToBasketClick,
                onRequestPlateClick,
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(4.dp))
        }

        // A plate already in the wishlist keeps its toggle even when it is unavailable. An
        // unavailable plate that is not in the wishlist gets no toggle, which leaves the row
        // empty.
        if (number.addedToWishlist == true) {
            FavoriteIcon(number, onAddToWishlistClick)
        } else if (number.plateNumberStatus?.code != "NOT_AVAILABLE".uppercase()
            && number.plateNumberStatus?.code != "Owned".uppercase()
        ) {
            FavoriteIcon(number, onAddToWishlistClick)
        }
    }
}

/**
 * The icon shows as selected when either wishListCount is positive or number is marked as added,
 * so callers without a plate can drive it by count alone.
 */
@Composable
fun FavoriteIcon(
    number: PlateNumber? = null,
    onAddToWishlistClick: (String, Boolean) -> Unit,
    wishListCount: Int = 0
) {
    val isAddedToWishlist = wishListCount > 0 || number?.addedToWishlist == true
    val iconResource = if (isAddedToWishlist)
        R.drawable.selected_fav_icon
    else
        R.drawable.unselected_fav_icon

    Box(
        modifier = Modifier
            .size(32.dp)
            .noRippleClickable {
                // The callback gets the state from before the tap, so the caller decides which way
                // to toggle. With number null, the reference passed is the string "null".
                onAddToWishlistClick(number?.plateRefNo.toString(), isAddedToWishlist)
            }
            .background(color_E8E8F4, RoundedCornerShape(6.dp))
            .padding(6.dp),
        contentAlignment = Alignment.TopStart
    ) {
     AnimatedContentIcon(resIcon = iconResource)
    }
}

/**
 * Only the two motorcycle codes map to the bike icon, and every other value, null included, gets
 * the vehicle icon.
 */
@Composable
fun getIconForPlateCategory(category: String?): Painter {
    return when (category) {
        "MOTORCYCLE",
        "ENTERTAINMENT_MOTORCYCLE" -> painterResource(id = R.drawable.bike_icon)

        else -> painterResource(id = R.drawable.parking_manage_vehicle_icon)
    }
}

/**
 * The preview renders the card with the fakeClassicalPlate sample data and no-op callbacks.
 */
@Preview(heightDp = 200, widthDp = 200)
@Composable
fun MotorcyclePlatePreview() {
    PlateCard(cardDetail = fakeClassicalPlate,
        {},{}, { _, _ -> })
}
