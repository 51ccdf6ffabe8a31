/*
 * Renders one auction entry as a fixed-height card: an optional image decoded from Base64 on the
 * left, and on the right a column with the title, formatted date, plate number and two fees. The
 * column ends in either an already-registered label or a register button. The caller supplies all
 * text, the registration flag and the click callback, and the card keeps no state of its own.
 * Changing isRegister on a later recomposition swaps the button for the label. Dates are
 * reformatted with the two private patterns at the end of the file.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_64676B
import com.cysaria.common.utils.base64ToBitmap
import com.cysaria.common.utils.formatDate
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.vldl.R

/**
 * Fee and plate values are placed unchanged into localized format strings. onRegisterClick can
 * only fire from the button, which is shown only while isRegister is false.
 */
@Composable
fun AuctionCard(
    image: String,
    auctionTitle: String,
    auctionDateTime: String,
    plateNumber: String,
    insuranceFee: String,
    subscriptionFee: String,
    isRegister: Boolean = false,
    onRegisterClick: () -> Unit
) {
    val context = LocalContext.current
    // An empty auctionDateTime skips formatDate and leaves the date line blank. Otherwise the text
    // must match DATE_INPUT_FORMAT, so an input like 2024-10-31T12:10 is laid out by the output
    // pattern as day, short month, year, then a 12-hour time with AM/PM marker.
    val date = if (auctionDateTime.isEmpty()) "" else formatDate(auctionDateTime, DATE_INPUT_FORMAT, DATE_OUTPUT_FORMAT)
    val shape = RoundedCornerShape(16.dp)
    // The fixed 185dp height means longer titles or extra lines do not make the card taller.
    Card(
        modifier = Modifier
            .height(185.dp)
            .fillMaxWidth()
            .padding(4.dp),
        shape = shape,
    ) {
        // The white background is drawn inside the card's rounded shape, behind the 12dp inner
        // padding.
        Row(
            modifier = Modifier
                .background(Color.White)
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The image arrives as Base64 text and is decoded to a bitmap on every recomposition
            // of this card; a missing (empty) image is not decoded.
            if (image.isNotEmpty()) Image(
                bitmap = base64ToBitmap(image, context).asImageBitmap(),
                contentDescription = "",
                modifier = Modifier.weight(1.2f),
                contentScale = ContentScale.Crop
            )
            // The spacer is emitted even without an image. The Column is then the only weighted
            // child and takes all width after the 18dp gap. With an image, the leftover width
            // splits 1.2 to 2, so the image gets 1.2/3.2 (about 37.5%) and the text column gets
            // 2/3.2.
            Spacer(Modifier.width(18.dp))

            Column(
                modifier = Modifier.fillMaxHeight().weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = auctionTitle,
                    style = RtaOneTheme.typography.caption1Regular.copy(color = color_171C8F),
                )

                Spacer(modifier = Modifier.height(2.dp))

                Text(
                    text = date,
                    style = RtaOneTheme.typography.caption1Regular.copy(color = color_64676B),
                )

                // The plate number is substituted into the resource's format argument.
                Text(
                    text = stringResource(R.string.auction_service_no_of_auction_plate_number, plateNumber),
                    style = RtaOneTheme.typography.caption1Regular.copy(color = color_64676B),
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = stringResource(R.string.auction_service_registration_fees),
                    style = RtaOneTheme.typography.caption1Bold.copy(color = color_53565A),
                )

                Spacer(modifier = Modifier.height(2.dp))

                // Fees arrive as plain strings such as 5000 and are shown exactly as given, with
                // no number formatting.
                Text(
                    text = stringResource(R.string.auction_service_insurance_aed, insuranceFee),
                    style = RtaOneTheme.typography.caption1Regular.copy(color = color_64676B),
                )

                Text(
                    text = stringResource(R.string.auction_service_subscription_aed, subscriptionFee),
                    style = RtaOneTheme.typography.caption1Regular.copy(color = color_64676B),
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Only one of the two children is emitted, so the label and the button never
                // appear together.
                Box(contentAlignment = Alignment.TopStart) {
                    if (isRegister) Text(
                        stringResource(R.string.auction_are_already_registered),
                        modifier = Modifier.padding(vertical = 8.dp),
                        style = RtaOneTheme.typography.caption1Bold.copy(
                            color = color_53565A,
                            fontSize = 14.sp
                        ),
                    )
                    else RtaOneTextButton(
                        PrimaryButton(
                            { onRegisterClick() },
                            true,
                            stringResource(R.string.auction_service_register),
                        ).copy(customWidth = 91, customHeight = 30)
                    )
                }
            }
        }
    }
}

/**
 * Passes isRegister = true, so this renders the registered-label branch rather than the button,
 * with a filler title and a date in the expected input format.
 */
@Composable
private fun AuctionCardPreview() {
    AuctionCard(image = "/9j/4AAQSkZJRgABAQEBLAEsAAD/4QCqRXhpZgAASUkqAAgAAAA",
        auctionTitle = generateLoremIpsum(2),
        auctionDateTime = "2024-10-31T12:10",
        plateNumber = "1",
        insuranceFee = "5000",
        subscriptionFee = "120",
        isRegister = true,
        onRegisterClick = {})
}

/**
 * Must match the incoming date text exactly, with a literal T between date and time and no
 * seconds.
 */
private const val DATE_INPUT_FORMAT = "yyyy-MM-dd'T'HH:mm"
/**
 * hh with a gives 12-hour time, and MMM gives the month's short name.
 */
private const val DATE_OUTPUT_FORMAT = "dd MMM yyyy, hh:mm a"
