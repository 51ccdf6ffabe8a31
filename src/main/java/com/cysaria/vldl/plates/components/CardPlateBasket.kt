/*
 * Renders one plate entry of a purchase basket as a bordered 56dp card. The card shows the plate
 * number section, a category icon, the total price with a VAT-inclusive label, and a delete icon.
 * The composable holds no state, so removing the plate is up to the caller through the onDelete
 * callback. A preview feeds it a fake classical plate.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.vldl.plates.PlateNumberSection
import com.cysaria.common.components.vldl.plates.getIconForPlateCategory
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.dao.platesFeature.fakeClassicalPlate
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.formatAmountWithComma

/**
 * The caller owns the list. The delete icon only reports the plate's reference number as a string
 * from toString, so the caller must match plates on that string form.
 */
@Composable
fun PlateItemRow(
    plateNumber: PlateNumber,
    onDelete: (String) -> Unit
) {
    // Border comes before padding in the modifier chain, so the border wraps the full card while
    // the content sits 12dp in from each side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
            .height(56.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // SpaceBetween spreads the three children across the width: the plate section on the left,
        // the category icon in the middle, and the price and delete group on the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                Modifier, horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fixed 120dp width keeps the category icon at the same horizontal spot in
                // every row, whatever the length of the plate text.
                Row(
                    Modifier.width(120.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    PlateNumberSection(plateNumber)
                }
            }
            // A plate with no category passes null here through the safe call, and
            // getIconForPlateCategory decides which icon that gets.
            val categoryIcon = getIconForPlateCategory(plateNumber.plateCategory?.code)
            // The background is drawn before the 4dp padding, so the glyph fills the inner 16dp of
            // a 24dp grey tile. Unspecified tint keeps the drawable's own colours.
            Icon(
                painter = categoryIcon,
                contentDescription = "Car Type",
                modifier = Modifier
                    .size(24.dp)
                    .background(Color(0xFFEFEFEF), shape = RoundedCornerShape(4.dp))
                    .padding(4.dp),
                tint = Color.Unspecified
            )
            Row(
                Modifier, horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        text = plateNumber.totalPrice.toString().formatAmountWithComma(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.caption1Bold

                    )
                    Text(
                        text = stringResource(id = com.cysaria.vldl.R.string.purchase_special_plate_incl_vat),
                        color = Color.Gray,
                        style = RtaOneTheme.typography.caption2RegularGray
                    )
                }
                // Only this 24dp icon is clickable, not the rest of the card.
                Icon(
                    painter = painterResource(id = com.cysaria.common.R.drawable.delete_icon),
                    contentDescription = "Delete",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onDelete(plateNumber.plateRefNo.toString()) },
                    tint = Color.Unspecified
                )
            }
        }
    }
}


/**
 * The no-op delete means tapping the icon in the preview does nothing.
 */
@Preview(showBackground = true, heightDp = 200)
@Composable
@Suppress("kotlin:S6516")
private fun PlateItemRowPreview() {
    PlateItemRow(fakeClassicalPlate, onDelete = {})
}
