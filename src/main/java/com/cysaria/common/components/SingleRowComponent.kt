package com.cysaria.common.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color

/**
 * Composable function to display a single row component with a title, an optional value,
 * optional [PlateDetails], an optional plate text and an optional trailing icon.
 * Each optional part is shown in that order when it is provided.
 *
 * @param title The title of the row.
 * @param value The value of the row. Not shown when empty.
 * @param titleColor The color of the title. Defaults to black.
 * @param valueColor The color of the value. Defaults to black.
 * @param plateInformation Information of the plate to display. Nothing is shown for it if null.
 * @param plateInfoWithoutImage Plate information text without image, shown in a bordered card if not null.
 * @param trailingIcon The resource ID of the icon to display at the end of the row.
 * @param labelStyle The text style of the title. Defaults to body regular.
 * @param valueStyle The text style of the value. Defaults to semi bold heading.
 */
@Composable
fun SingleRowComponent(
    title: String = "",
    value: String,
    titleColor: Color = Color.Black,
    valueColor: Color = Color.Black,
    plateInformation: PlateDetails? = null,
    @DrawableRes trailingIcon: Int? = null,
    labelStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = pure_black_color,
        fontSize = 12.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    valueStyle: TextStyle = RtaOneTheme.typography.semiBoldHeading.copy(
        color = pure_black_color,
        fontSize = 12.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    plateInfoWithoutImage: String? = null
) {
    // Unweighted children (plate, card and icon) are measured first at their own width. The
    // weighted texts split what is left, so a wide plate or card shrinks both texts.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a value, the title gets 40% of the remaining width. Example: a 300dp row with a
        // 24dp icon plus its 8dp padding leaves 268dp, so the title gets 107.2dp and the value
        // 160.8dp. Without a value, the title is the only weighted child and takes all of it.
        Text(
            text = title,
            modifier = Modifier.weight(.4f),
            color = titleColor,
            textAlign = TextAlign.Start,
            style = labelStyle
        )
        // An empty value adds no child, so an empty string cannot take up the 60% share.
        if (value.isNotEmpty()) Text(
            text = value, modifier = Modifier
                .weight(.6f)
                .fillMaxWidth(),
            color = valueColor,
            style = valueStyle.copy(
                textAlign = TextAlign.End
            ),
        )

        // The plate, card and icon can all appear together. They sit after the value in this
        // order.
        plateInformation?.let {
            DisplayEmirateSpecificPlate(
                selectedCategoryIdOrName = it.categoryId,
                plateType = it.plateType,
                plateCode = it.plateCode,
                plateNumber = it.plateNumber
            )
        }

        plateInfoWithoutImage?.let {
            Card(
                modifier = Modifier.padding(
                    start = 0.dp,
                    end = 0.dp,
                    top = 0.dp,
                    bottom = 0.dp,
                ),
                backgroundColor = pure_white_color,
                border = BorderStroke(1.dp, color_A9AAAC) // Set the width of the border
            ) {
                Text(
                    text = plateInfoWithoutImage,
                    modifier = Modifier.padding(8.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = pure_black_color,
                        fontSize = 11.sp
                    ),
                    overflow = TextOverflow.Ellipsis,         // Truncate with ellipsis
                    maxLines = 1                              // Limit to 1 line
                )
            }
        }

        trailingIcon?.let {
            // With a null contentDescription, accessibility services treat the icon as decorative.
            // The 8dp start padding keeps it off the preceding content.
            Image(
                painter = painterResource(id = trailingIcon), contentDescription = null,
                modifier = Modifier.padding(start = 8.dp, end = 0.dp, top = 0.dp, bottom = 0.dp)
            )
        }
    }
}
