/*
 * Draws a fixed-size auction card for one PlatesInfo entry. It passes the entry to
 * PlateTypeSection, shows a bid-on caption with the formatted auction date, adds a total-price row
 * only when an amount exists, passes the entry to CategoryText, and ends with a Pay outline
 * button. Data flows one way from the cardDetail argument into child composables, and the card
 * holds no state of its own. Two previews render it in light and dark mode with sample data.
 */
package com.cysaria.vldl.plates.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.vldl.plates.PlateTypeSection
import com.cysaria.common.dao.platesFeature.fakePlateInfo
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.convertNolStringToDate
import com.cysaria.vldl.R

/**
 * onClick defaults to a no-op, so a caller that leaves it out gets a Pay button that does nothing
 * when tapped.
 */
@Composable
fun AuctionPlateCard(
    cardDetail: PlatesInfo,
    onClick: () -> Unit = {}
) {
    // The card stays at 180 by 153 dp whether or not the optional amount row is shown.
    Card(
        modifier = Modifier
            .width(180.dp)
            .height(153.dp)
            .background(color_white),
        shape = RoundedCornerShape(4.dp)
    ) {
        val paddingValue = 8
        // space is nullable in type but is always assigned here, so each space?.invoke() below
        // draws an 8 dp vertical gap.
        val space: @Composable (() -> Unit)? =
            @Composable { Spacer(modifier = Modifier.height(paddingValue.dp)) }
        Column(
            modifier = Modifier
                .wrapContentSize()
                .background(color_white)
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PlateTypeSection(cardDetail)
            // This first gap separates the plate section from the bid-on row.
            space?.invoke()
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(id = R.string.auction_service_bid_on),
                    maxLines = 1,
                    style = RtaOneTheme.typography.caption2Regular.copy(color = Color.Gray),
                )
                Spacer(modifier = Modifier.width(4.dp))
                // When auctionDate is null an empty string is shown in place of the date; the
                // leading space adds to the 4.dp spacer before it.
                Text(
                    text = " ${cardDetail.auctionDate?.let { convertNolStringToDate(it) } ?: ""}",
                    maxLines = 1,
                    style = RtaOneTheme.typography.caption2Regular.copy(color = Color.Black),
                )
            }
            // The price row is emitted only for a non-null amount; when amount is null, the
            // category text follows the date row directly.
            cardDetail.amount ?.let { amount ->
            AmountText(
                priceHeading = stringResource(id = R.string.tauction_service_otal_price),
                priceAmount = amount
            )
            }
            CategoryText(cardDetail)
             // This second gap separates the category text from the Pay button.
             space?.invoke()
            // The Pay label comes from the common module's resources, not from this module's R.
            val payText = stringResource(id = com.cysaria.common.R.string.common_button_pay)
            // The button model is built from the click lambda, true and the label, then copied
            // with a 32 dp height before RtaOneTextButton draws it.
            RtaOneTextButton(
                PrimaryOutlineButton(
                    { onClick() },
                    true,
                    payText,
                ).copy(height = 32.dp)
            )

        }
    }

}

/**
 * Both previews use the same group and locale and differ only in uiMode.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    name = "Light Mode",
    group = "Gap heading section",
    locale = "en"
)
@Preview(
    showBackground = true,
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    name = "Dark Mode",
    group = "Gap heading section",
    locale = "en"
)
@Composable
private fun AuctionPlateCardPreview() {
    // Setting auctionDate and an amount of "10000" on the fake data makes both optional parts
    // render.
    AuctionPlateCard(cardDetail = fakePlateInfo.copy(auctionDate = "16-12-2023", amount="10000"))
}
