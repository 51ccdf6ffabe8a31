/*
 * Renders a read-only card of transfer details. The values come from the journey response carried
 * in the screen extra, and the screen state supplies only the display language. A grey header
 * strip with the section title sits above label/value rows that share one layout: a start-aligned
 * label, a weighted spacer and an end-aligned bold value. Each value is read through a chain of
 * nullable fields, so a missing link gives a blank value or a hidden row rather than an error.
 * Nothing is stored or changed here.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.R

// Transfer details card of the review and signature screen: the emirate row and,
// when shipping info is present, the owner name row.

@Suppress("FunctionNaming", "LongMethod")
@Composable
internal fun TransferDetailView(
    extra: CancelVehicleRegistrationScreenExtra,
    state: ReviewAndSignatureScreenState,
) {
    // The card fills the width less a 16dp margin on every side, and its height follows the rows
    // inside it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        shape = RoundedCornerShape(6.dp),
    ) {
        Column(

        ) {
            // Padding comes before clip and background, so the grey strip is inset 4dp from the
            // card's top and sides. Clipping before the background limits the grey to the shape
            // with rounded top corners.
            Box(
                modifier = Modifier
                    .padding(top = 4.dp, start = 4.dp, end = 4.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color_F6F6F6), contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    modifier = Modifier
                        .padding(start = 12.dp),
                    text = stringResource(R.string.spr_transfer_details),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),

                )

            }

            Row(
                modifier = Modifier
                    .heightIn(min = 42.dp)
                    .padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp),
                    text = stringResource(R.string.spr_emirate),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    textAlign = TextAlign.Center,
                )
                // The weighted spacer takes the row's leftover width, which pushes the value text
                // to the end edge whatever the label's length.
                Spacer(modifier = Modifier.weight(1f))
                // Any null link from loadJourneyResponse down to name gives an empty string, so
                // the row still shows its label, with a blank value.
                Text(
                    modifier = Modifier
                        .padding(end = 16.dp),
                    text = extra.loadJourneyResponse?.applicationCriteria?.exportToEmirate?.transferDestination?.name.orEmpty(),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.bodyBold.copy(fontSize = 12.sp),
                    textAlign = TextAlign.Center,
                )
            }

            // The row appears only when the English shipping name is non-null. An Arabic name on
            // its own does not show it.
            if (extra.loadJourneyResponse?.applicationCriteria?.exportToCountry?.shippingInfo?.englishName != null) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(top = 5.dp, bottom = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp),
                        text = stringResource(R.string.spr_owner_name),
                        color = RtaOneTheme.colors.pureBlackColor,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Only the exact value "en" shows the English name. Any other language value
                    // takes the Arabic name and falls back to the English one when the Arabic name
                    // is null. For example, "ar" with a null arabicName shows englishName. The
                    // guard above keeps that English fallback non-null here.
                    Text(
                        modifier = Modifier
                            .padding(end = 16.dp),
                        text =  if (state.selectedLanguage == "en")
                            "${extra.loadJourneyResponse?.applicationCriteria?.exportToCountry?.shippingInfo?.englishName}"
                        else
                            "${extra.loadJourneyResponse?.applicationCriteria?.exportToCountry?.shippingInfo?.arabicName ?: extra.loadJourneyResponse?.applicationCriteria?.exportToCountry?.shippingInfo?.englishName}",
                        color = RtaOneTheme.colors.pureBlackColor,
                        style = RtaOneTheme.typography.bodyBold.copy(fontSize = 12.sp),
                        textAlign = TextAlign.Center,
                    )
                }
            }

        }
    }
}
