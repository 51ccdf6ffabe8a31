/*
 * Renders a parking filter chip as a flat rounded card with an optional icon and a title. The
 * first variant derives its title and colors from the item's ParkingFilter and its selection
 * state. The second variant takes a plain string and fixed theme colors. Both hand their inner
 * layout to separate content composables.
 */
package com.cysaria.common.cards

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_4549A5
import com.cysaria.common.ui.theme.color_8B8DC7
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.pure_white_color

@Composable
fun SingleIconWithTitleCard(
    @DrawableRes icon: Int? = null,
    text: ParkingFilter = ParkingFilter.None,
    textStyle: TextStyle? = null,
    modifier: Modifier = Modifier.wrapContentSize().height(38.dp),
    selectedValue: ParkingFilter? = null,
    item:ParkingServiceData = ParkingServiceData(null,ParkingFilter.None)) {
    // Selection compares filter names, so a null selectedValue never selects. For example,
    // selectedValue MultiStory with item.filter MultiStory gives selected = true.
    val selected = selectedValue?.name == item.filter.name
    // The title comes from the item's filter, not from the text parameter. None uses a literal
    // string, while the other filters read string resources.
    val title = when (item.filter) {
        ParkingFilter.None -> "None"
        ParkingFilter.Public -> stringResource(id = R.string.parking_public)
        ParkingFilter.MultiStory -> stringResource(id = R.string.ms_title)
        ParkingFilter.SmartParkingReservation -> stringResource(id = R.string.spr_title)
    }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        backgroundColor = if (selected) item.selectedColor else pure_white_color,
        elevation = 0.dp,
        border = BorderStroke(width =(icon?.let { 1f } ?: 0f).dp, color = if (selected) item.selectedColor else item.unSelectedColor)
    ) {
        BoxWithConstraints {
            SingleIconWithTitleCardContent(item, icon, selected, textStyle, title)
        }
    }
}
@Composable
fun SingleIconWithTitleCardBackup(
    @DrawableRes icon: Int? = null,
    text: String = stringResource(id = R.string.services_sub_vehicle_renew_registration),
    textStyle: TextStyle? = null,
    modifier: Modifier = Modifier.wrapContentSize().height(38.dp),
    selectedValue: String? = null,
    item:ParkingServiceData = ParkingServiceData(null,ParkingFilter.None)) {
    // This is plain string equality. Text is non-null, so a null selectedValue never matches.
    val selected = selectedValue == text

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        backgroundColor = if (selected) color_E8E8F4 else  icon?.let { pure_white_color }?: color_4549A5,
        elevation = 0.dp,
        border = BorderStroke(width =(icon?.let { 1f } ?: 0f).dp, color = color_8B8DC7)
    ) {
        BoxWithConstraints {
            SingleIconWithTitleCardBackupContent(icon,textStyle, text)
        }
    }
}
