/*
 * Shows a booking's details as a white rounded card with a title bar, listing one labelled row per
 * detail. BookingDetailsSectionWithCard draws the card and title, then passes the same booking
 * data and theory-test flag to BookingDetailsSectionContent, which writes the rows. Each row
 * appears only when its value is present, so empty fields leave no gaps in the list.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingSummary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.RowTextItemWithWeights
import com.cysaria.common.components.SubHeadRegularTitleWithTopRoundedBackgroundTextView
import com.cysaria.common.ui.theme.pure_white_color

import kotlin.text.isNullOrBlank

@Composable
fun BookingDetailsSectionWithCard(
    bookingDetails: BookingSummaryContentImp? = null,
    isTheoryTest: Boolean = false
) {
    // With no booking data nothing is drawn at all, not even the card or its title.
    if (bookingDetails == null) {
        return
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp),
        colors = CardDefaults.cardColors(
            containerColor = pure_white_color
        ),
    ) {
        Column {
            SubHeadRegularTitleWithTopRoundedBackgroundTextView(
                stringResource(
                    R.string.dta_booking_details
                )
            )

            BookingDetailsSectionContent(bookingDetails, isTheoryTest)
        }
    }
}

/**
 * Can also be used without the card. A modifier passed by the caller replaces the whole default,
 * so the full width and 12dp padding are lost unless the caller adds them again.
 */
@Composable
fun BookingDetailsSectionContent(
    bookingDetails: BookingSummaryContentImp,
    isTheoryTest: Boolean = false,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp, vertical = 12.dp)
) {
    Column(modifier = modifier) {
        // Translator and language rows are shown only for theory tests, while location, date and
        // time rows are shown for any booking.
        if (isTheoryTest) {
            // Translator is a nullable Boolean: null hides the row, true shows the yes text and
            // false shows the no text.
            if (bookingDetails.translator != null) {
                RowTextItemWithWeights(
                    stringResource(id = R.string.dta_translator),
                    stringResource(
                        if (bookingDetails.translator == true) R.string.common_yes else R.string.common_no
                    )
                )
            }
            //language
            if (!bookingDetails.language.isNullOrBlank()) {
                RowTextItemWithWeights(
                    stringResource(id = R.string.dta_details_language),
                    bookingDetails.language ?: ""
                )
            }
        }
        //location name
        if (!bookingDetails.location.isNullOrBlank()) {
            RowTextItemWithWeights(
                stringResource(id = R.string.dta_location),
                bookingDetails.location ?: ""
            )
        }
        //date text
        if (!bookingDetails.date.isNullOrBlank()) {
            RowTextItemWithWeights(
                stringResource(id = R.string.common_date_title),
                bookingDetails.date ?: ""
            )
        }
        //Time text
        if (!bookingDetails.time.isNullOrBlank()) {
            RowTextItemWithWeights(
                stringResource(R.string.common_time_title),
                bookingDetails.time ?: ""
            )
        }
    }
}
