/*
 * Draws a fixed-size card for one plate listing, showing the plate drawing, the price, the posted
 * date with the view count, and an action row. PlateCard stacks these sections from top to bottom
 * and hands the same PlateNumber to each one. It does not call its three callbacks itself.
 * ButtonsSection passes the request and basket callbacks to ActionStateButton and the wishlist
 * callback to FavoriteIcon. None of these composables keeps state, so the card changes only when
 * the caller supplies a new PlateNumber.
 */
package com.cysaria.vldl.plates.components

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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.convertNolStringToDate
import com.cysaria.common.utils.formatAmountWithComma
import com.cysaria.vldl.plates.models.purchasePlate.response.PlateNumber
import com.cysaria.vldl.plates.utils.fakeClassicalPlate
import com.cysaria.common.components.vldl.plates.ActionStateButton
import com.cysaria.common.components.vldl.plates.ClassicVehiclePlateType
import com.cysaria.common.components.vldl.plates.EntertainmentMotorcyclePlate
import com.cysaria.common.components.vldl.plates.MotorcyclePlate
import com.cysaria.common.components.vldl.plates.PrivateVehiclePlateType
import com.cysaria.common.dao.platesFeature.PlateNumber

/**
 * The card is a fixed 180 by 190 dp, so every section below shares that space, with fixed spacers
 * between them.
 */
@Composable
fun PlateCard(
    cardDetail: PlateNumber,
    onRequestPlateClick: (PlateNumber) -> Unit,
    onAddToBasketClick: (PlateNumber) -> Unit,
    onAddToWishlistClick: (plateRef: String, addedToFav: Boolean) -> Unit
) {
    Card(
        modifier = Modifier
            .width(180.dp)
            .height(190.dp)
            .background(color_white),
        shape = RoundedCornerShape(4.dp),
    ){
        // The white background is set on the Column as well as the Card, and the 10 dp padding is
        // applied after it, so the padded margin is also white.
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
            // The price is turned into a string here, and PriceText then formats it as an amount.
            PriceText(cardDetail.totalPrice.toString())
            Spacer(modifier = Modifier.height(8.dp))
            DateAndViewsSection(cardDetail)
            Spacer(modifier = Modifier.height(10.dp))
            ButtonsSection(cardDetail, onRequestPlateClick, onAddToBasketClick,onAddToWishlistClick)
        }
    }


}

@Composable
fun PlateNumberSection(cardDetail: PlateNumber) {
    // The plate drawing is picked by the category code. An unknown or null code, or a null plate
    // number, draws nothing and leaves the row empty.
    Row(
        modifier = Modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Main plate number
        when (cardDetail.plateCategory?.code) {
            "PRIVATE" -> cardDetail.plateNumber?.let {
               // Private plates need both the number and a plate code, so a null code draws
               // nothing. plateCategory is known to be non-null here because its code matched.
               cardDetail.plateCategory.plateCode?.code?.let { code ->
                   PrivateVehiclePlateType(
                       plateNumber = it,
                       code
                   )
               }
            }

            "MOTORCYCLE" ->cardDetail.plateNumber?.let {
                // Motorcycle plates follow the same rule as private ones: no plate code means no
                // drawing. The classical and entertainment-motorcycle branches below take only the
                // number.
                cardDetail.plateCategory.plateCode?.code?.let { code ->
                    MotorcyclePlate(
                        plateNumber = it,
                        code
                    )
                }
            }

            "ENTERTAINMENT_MOTORCYCLE" ->
                cardDetail.plateNumber?.let { EntertainmentMotorcyclePlate(plateNumber = it) }
            "CLASSICAL" ->
                cardDetail.plateNumber?.let { ClassicVehiclePlateType(plateNumber = it) }

            else -> {}
        }
    }
}

@Composable
private fun PriceText(price: String) {
    // The text is the currency label from the common resources, then one space, then the formatted
    // amount.
    Text(
        text = "${stringResource(id = R.string.common_aed)} ${price.formatAmountWithComma()}",
        color = color_171C8F,
        style = RtaOneTheme.typography.semiBoldHeading.copy(
            fontSize = 16.sp
        )
    )
}

@Composable
private fun DateAndViewsSection(number: PlateNumber) {
    // Both motorcycle categories get the bike icon. Every other code, null included, gets the
    // vehicle icon.
    val icon = getIconForPlateCategory(number.plateCategory?.code)

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.padding(vertical = 8.dp),
    ) {
        // Icon
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = Color.Unspecified
        )
        // This 4 dp gap separates the icon from the text column.
        Spacer(modifier = Modifier.width(4.dp))
        // Date and views
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label and the date are joined with two spaces. When postedDate is null, the safe
            // call gives null and the template inserts the text null.
            Text(
                text = stringResource(id = com.cysaria.vldl.R.string.purchase_special_plate_posted_on) + "  ${number.postedDate?.convertNolStringToDate()}",
                color = Color.Gray,
                maxLines = 1,
                style = RtaOneTheme.typography.caption2RegularGray
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The views label is followed by one space and then the raw views value.
            Text(
                text = stringResource(id = com.cysaria.vldl.R.string.purchase_special_plate_views)+" ${number.views}",
                color = Color.Gray,
                maxLines = 1,
                style = RtaOneTheme.typography.caption2RegularGray
            )

        }
    }

}

@Composable
private fun ButtonsSection(
    number: PlateNumber,
    onRequestPlateClick: (PlateNumber) -> Unit,
    onAddToBasketClick: (PlateNumber) -> Unit,
    onAddToWishlistClick: (plateRef: String, addedToFav: Boolean) -> Unit
) {
    // The row is 36 dp high. ActionStateButton takes weight 1f of the width, and SpaceBetween
    // pushes the favourite box toward the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ActionStateButton(
            modifier = Modifier.weight(1f),
            number = number,
            onAddToBasketClick = onAddToBasketClick,
            onRequestPlateClick = onRequestPlateClick
        )
        Spacer(modifier = Modifier.width(4.dp))
        FavoriteIcon(
            modifier = Modifier.weight(1f),
            number = number,
            onAddToWishlistClick = onAddToWishlistClick
        )

    }
}

/**
 * Callers that track a count can pass wishListCount instead of a plate. With the defaults, a null
 * number and a count of 0, the icon shows as unselected.
 */
@Composable
fun FavoriteIcon(
    modifier: Modifier = Modifier,
    number: PlateNumber? = null,
    onAddToWishlistClick: (plateRef: String, addedToFav: Boolean) -> Unit,
    wishListCount: Int = 0,
) {
    // The icon is selected if either source says so. For example, a count of 0 and addedToWishlist
    // of null give false, while a count of 2 gives true whatever the plate says.
    val isSelected = wishListCount > 0 || number?.addedToWishlist==true
    val iconResId = if (isSelected) com.cysaria.vldl.R.drawable.selected_fav_icon else com.cysaria.vldl.R.drawable.unselected_fav_icon
    // Keying remember on the callback, the plate and isSelected rebuilds the lambda whenever any
    // of them changes. Without isSelected as a key, a click would report a stale state.
    val onFavoriteClick: () -> Unit = remember(onAddToWishlistClick, number, isSelected) {
        {
            // The current state is sent, not the new one, so true means the plate is already in
            // the wishlist and the caller decides the toggle. A null number sends the string null
            // as the reference.
            onAddToWishlistClick.invoke(number?.plateRefNo.toString(), isSelected)
        }
    }
    // clickable comes before background and padding, so the whole 32 dp box, padding included,
    // takes taps.
    Box(
        modifier = Modifier
            .size(32.dp)
            .noRippleClickable(onClick = onFavoriteClick)
            .background(color_E8E8F4, RoundedCornerShape(6.dp)) // Background color and shape
            .padding(6.dp), // Padding inside the box
        contentAlignment = Alignment.TopStart
    ) {
        // Only the drawable id changes between the selected and unselected states;
        // AnimatedContentIcon gets it directly.
        AnimatedContentIcon(iconResId)
    }
}


/**
 * The function is marked Composable because painterResource can only be called during composition.
 */
@Composable
fun getIconForPlateCategory(code: String?): Painter {
    return when (code) {
        "MOTORCYCLE", "ENTERTAINMENT_MOTORCYCLE" -> {
            painterResource(id = R.drawable.bike_icon)
        }

        else -> {
            painterResource(id = R.drawable.parking_manage_vehicle_icon)
        }
    }
}

/**
 * The preview renders the card with fakeClassicalPlate and no-op callbacks, so it draws the
 * classical plate branch.
 */
@Preview(showBackground = true)
@Composable
fun MotorcyclePlatePreview() {
    PlateCard(
        cardDetail = fakeClassicalPlate,
        onAddToBasketClick = {},
        onAddToWishlistClick = { _, _ -> },
        onRequestPlateClick = {}
    )
}
