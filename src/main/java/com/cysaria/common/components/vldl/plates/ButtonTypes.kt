/*
 * Renders the action area for one plate: a public composable picks an outlined add-to-basket
 * button, a filled request button or an icon-and-label status row, based on the plate's status
 * codes and basket flag. Two private predicates are checked in order, so add-to-basket wins when
 * both hold. The status row covers every other case and may draw nothing. Clicks pass the same
 * PlateNumber back through the caller's callbacks.
 */
package com.cysaria.common.components.vldl.plates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.dao.platesFeature.fakePrivatePlate
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_4FAE5E

/**
 * Stateless: the shown element is derived only from buttonDetails on each recomposition, and the
 * caller must update that plate for the UI to change after a click.
 */
@Composable
fun ActionStateButton(
    buttonDetails: PlateNumber,
    onAddToBasketClick: (PlateNumber) -> Unit,
    onRequestPlateClick: (PlateNumber) -> Unit,
    modifier: Modifier = Modifier
) {

    // Determine the button state based on plateNumberStatus
    Row(
        modifier = modifier
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The first matching branch wins. For example, a plate with plateRequestedStatus APPROVED
        // and plateNumberStatus AVAILABLE_FOR_REQUEST shows add-to-basket, not request.
        when {
            isAddToBasketVisible(buttonDetails) -> {
                RtaOneTextButton(
                    data = PrimaryOutlineButton(
                        onClick = {
                            onAddToBasketClick.invoke(
                                buttonDetails
                            )
                        },
                        true,
                        text = stringResource(id = R.string.purchase_special_plate_add_to_basket)
                    )
                )
            }

            isRequestPlateVisible(buttonDetails) -> {
                RtaOneTextButton(
                    data = PrimaryButton(
                        onClick = {
                            onRequestPlateClick.invoke(
                                buttonDetails
                            )
                        },
                        true,
                        text = stringResource(id = R.string.purchase_special_plate_request_plate)
                    )
                )
            }

            else -> {
                // Display icons and text based on plateRequestedStatus
                DisplayIconText(buttonDetails)
            }

        }

    }
}

/**
 * Fills the row's full width and centres an icon with a small label, used when neither button
 * applies.
 */
@Composable
private fun DisplayIconText(buttonDetails: PlateNumber) {

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If the plate is not in the basket and its request code is not UNDER_REVIEW (including a
        // null status), the early return leaves the Row empty, with no icon or text.
        val iconResId = if (buttonDetails.addedToBasket) {
            R.drawable.checked_icon
        } else {
            when (buttonDetails.plateRequestedStatus?.code) {
                "UNDER_REVIEW" -> R.drawable.hourglass_icon
                else -> return
            }
        }

        Icon(
            painter = painterResource(iconResId),
            contentDescription = null,
            tint = Color.Unspecified
        )
        // Puts a 2dp gap between the icon and its label.
        Spacer(modifier = Modifier.width(2.dp))
        val text = if (buttonDetails.addedToBasket) {
            stringResource(R.string.purchase_special_plate_view_basket)
        } else if(buttonDetails.plateRequestedStatus?.code == "UNDER_REVIEW"){
            stringResource(R.string.purchase_special_plate_approval_pending)
        }else{
            ""
        }

        // Uses color_4FAE5E for basket items and color_171C8F otherwise, at a fixed 10sp size.
        Text(
            text = text,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = if (buttonDetails.addedToBasket) color_4FAE5E else color_171C8F,
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
        )
    }

}

/**
 * True when the plate is purchasable and not yet in the basket, or when its request is APPROVED
 * regardless of the basket flag. A null status code compares unequal, so that clause is false.
 */
private fun isAddToBasketVisible(buttonDetails: PlateNumber): Boolean {
    return (buttonDetails.plateNumberStatus?.code == "AVAILABLE_FOR_PURCHASE" && !buttonDetails.addedToBasket) || buttonDetails.plateRequestedStatus?.code == "APPROVED"
}

/**
 * Requires AVAILABLE_FOR_REQUEST and no basket entry. A plate already in the basket falls through
 * to the status row.
 */
private fun isRequestPlateVisible(buttonDetails: PlateNumber): Boolean {
    return buttonDetails.plateNumberStatus?.code == "AVAILABLE_FOR_REQUEST" && !buttonDetails.addedToBasket
}

@Preview(name = "ButtonPreview2")
@Composable
fun ActionStateButtonPreview() {
    // The preview uses fakePrivatePlate with no-op callbacks, so which branch it shows depends on
    // that sample's fields.
    ActionStateButton(
        buttonDetails = fakePrivatePlate,
        onAddToBasketClick = {},
        onRequestPlateClick = {})
}
