/*
 * Builds Compose pieces for the fines main screen: an optional car photo row, a header row showing
 * the searched plate, and the setup for the pay button. The two row composables draw nothing when
 * their inputs are missing, so callers can place them without checking first. toPayButton draws
 * nothing itself. It returns ButtonData whose enabled flag comes from the selection state in
 * FineMainState, and its click is forwarded as a CommonEvent carrying the PayButtonOnClicked name.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.RoundedImage
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FineMainScreenEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.services.R

@Composable
internal fun CarPhotoRow(carPhoto: String?) {
    // A null or empty photo string leaves the whole row out rather than showing an empty image
    // slot.
    if(carPhoto.isNullOrEmpty())
        return

    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        ){
        Text(
            text= stringResource(id = com.cysaria.common.R.string.label_car_photo), style = RtaOneTheme.typography.caption1Regular
        )
        RoundedImage(userImage = carPhoto, imageHeight = 90.dp, imageWidth = 65.dp)
    }
}

@Composable
internal fun FinesByPlateNumberTopCard(
    plateCategory: String?,
    plateNo: String?,
    plateCode: String?
) {
    // All three plate parts are required, so a partial plate is never handed to
    // DisplayEmirateSpecificPlate. If any part is null or empty nothing is drawn, and past this
    // check the values are smart-cast to non-null.
    if (plateCategory.isNullOrEmpty() || plateNo.isNullOrEmpty() || plateCode.isNullOrEmpty())
        return
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.fines_by_plate_number),
            style = RtaOneTheme.typography.caption1Regular
        )

        DisplayEmirateSpecificPlate(
            selectedCategoryIdOrName = plateCategory,
            plateNumber = plateNo,
            plateCode = plateCode
        )
    }
}

@Composable
fun toPayButton(
    events: (CommonEvent) -> Unit = {},
    price: String,
    state: FineMainState
): ButtonData {
    // The pay label, the currency label and the price are joined by single spaces. For example, a
    // price of "150" ends the text with a space followed by 150.
    val buttonText = stringResource(id = com.cysaria.common.R.string.common_button_pay) +
            ' ' + stringResource(id = com.cysaria.common.R.string.common_aed) + ' ' + price
    // The button is enabled only when at least one entry in payAbleFinesList has isSelected
    // exactly true. A null flag counts as unselected, and an empty list disables the button. A
    // click only emits the PayButtonOnClicked name, and with the default events lambda it does
    // nothing.
    return ButtonData(
        buttonText = buttonText,
        btnFontSize = 13,
        roundedCorner = 6,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        disabledBackgroundColor = color_CACBCB,
        disabledContentColor = color_gray_fonc,
        startPaddingModifier = 16,
        endPaddingModifier = 16,
        enabled = state.payAbleFinesList.any { it.isSelected==true },
        customWidth = -1,
        customHeight = -1,
        viewSize = "custom",
        topPaddingModifier = 16,
        bottomPaddingModifier = 16,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = {
            events.invoke(CommonEvent.ComponentClickedEvent(FineMainScreenEvents.PayButtonOnClicked.name))
        }
    )
}
