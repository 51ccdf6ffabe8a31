/*
 * Draws a white, bordered row with vehicle details on the left and an emirate-specific plate on
 * the right, and gives a preview with sample values. The caller's modifier comes first in the
 * chain. Passing a custom modifier therefore drops the default full width and 16 dp outer padding.
 * The border and the inner padding are still added either way.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

@Composable
fun CommonHeaderPlateDetailsCard(modifier: Modifier = Modifier
    .fillMaxWidth()
    .padding(16.dp),carDetails:String,plateNumber:String,plateCodeName:String,plateCategoryCode:String,) {

    // Background and border are chained before the inner padding, so the 12 dp horizontal and 10
    // dp vertical padding sits inside the border.
    Row (modifier.roundedCornerBackgroundWithBorder(backgroundColor = pure_white_color, borderColor = gray_color_50)
        .padding(horizontal = 12.dp, vertical = 10.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically){
        // Weight 1f gives the text only the width left after the spacer and plate are measured.
        // Long details wrap and are cut with an ellipsis after two lines instead of squeezing the
        // plate.
        Column (Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            Text(text = carDetails, style = RtaOneTheme.typography.bodyBold, overflow = TextOverflow.Ellipsis, maxLines = 2)
        }
        // A fixed 10 dp gap keeps wrapped text from touching the plate.
        Spacer(modifier = Modifier.width(10.dp))
        // The plate is always laid out left-to-right, whatever the locale
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr){
            DisplayEmirateSpecificPlate(
                selectedCategoryIdOrName = plateCategoryCode,
                plateNumber = plateNumber,
                plateCode = plateCodeName
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun CommonHeaderPlateDetailsCard_Preview() {
    // The sample details are long enough to show the two-line ellipsis.
    CommonHeaderPlateDetailsCard(carDetails = "TOYOTA RAV4 2010  TOYOTA RAV4, 2010, White---", plateNumber = "82854", plateCodeName = "B", plateCategoryCode = "PRIVATE")
}
