/*
 * Renders the export section of the review-and-signature step as a rounded card: a shaded header,
 * then up to seven label/value rows, all read from the journey response inside extra. State is
 * used only for its selected language. Each row has its own check (null, and for reserve plates
 * also non-zero), so rows keep a fixed order and a missing value just drops its row without
 * leaving a gap. Every row shares one layout: a regular label at the start, a weighted spacer, and
 * a bold value at the end. Nothing is stored or called back; the function only reads its two
 * arguments on each composition.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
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
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.R as VldlR

// Card listing the export details; each row is shown only when its value is present.
@Composable
fun ExportDetailView(extra: CancelVehicleRegistrationScreenExtra, state: ReviewAndSignatureScreenState) {
    // Theme typography and colors are read once here and reused by every Text below, so a theme
    // change restyles all rows together.
    val typography = RtaOneTheme.typography
    val colors = RtaOneTheme.colors
    // The 16dp padding sits outside the 6dp-rounded shape, so the card is inset from the screen
    // edges. wrapContentHeight lets it shrink to just the header when no row passes its check.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        shape = RoundedCornerShape(6.dp)
    ) {
        // Rows are emitted in source order, which is the order the user sees them, from the top
        // down and aligned to the start edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 4dp start, top and end padding comes first in the chain, so the grey fill is
            // inset from the card on those sides. clip comes before background, so the fill takes
            // the card's 6dp rounded top corners while its bottom edge stays square.
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 0.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color_F6F6F6),
            ) {

                // The title uses the semi-bold heading style forced to 14sp and is indented 12dp
                // inside the grey strip.
                Text(
                    style = typography.semiBoldHeading.copy(fontSize = 14.sp),
                    text = stringResource(id = VldlR.string.spr_export_details),
                    modifier = Modifier
                        .padding(start = 12.dp)

                )
            }

            // The destination row is keyed on the selected country's name alone; a missing country
            // or a missing name both hide the row.
            if (extra?.loadJourneyResponse?.applicationCriteria?.exportToCountry?.selectedCountry?.name != null) {
                // Each row keeps a minimum height of 42dp, so short one-line values still give
                // evenly spaced rows. This first row has 10dp of top padding below the header; the
                // later rows use 5dp.
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(top = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Labels in every row come from VldlR strings in the regular body style at
                    // 12sp; values use the bold body style at the same size.
                    Text(
                        color = colors.pureBlackColor,
                        text = stringResource(id = VldlR.string.spr_destination),
                        style = typography.bodyRegular.copy(fontSize = 12.sp),
                        modifier = Modifier
                            .padding(start = 16.dp),
                        textAlign = TextAlign.Center
                    )
                    // The weighted Spacer takes the space left over between label and value,
                    // pushing the value toward the end of the row. Every row below repeats this
                    // pattern.
                    Spacer(modifier = Modifier.weight(1f))
                    // The name was checked non-null above, so toString returns the name itself
                    // rather than the text null.
                    Text(
                        color = colors.pureBlackColor,
                        text = extra.loadJourneyResponse?.applicationCriteria?.exportToCountry?.selectedCountry?.name.toString(),
                        style = typography.bodyBold.copy(fontSize = 12.sp),
                        modifier = Modifier
                            .padding(end = 16.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
            // The reserve plates row needs two checks: the period must be non-null and not 0. For
            // example, null or 0 hides the row, while 3 shows a row whose value is 3.
            if (extra?.loadJourneyResponse?.applicationCriteria?.reservationPeriod != null) {
                if (extra?.loadJourneyResponse?.applicationCriteria?.reservationPeriod != 0) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(top = 5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        color = colors.pureBlackColor,
                        text = stringResource(id = VldlR.string.spr_reserve_plates),
                        style = typography.bodyRegular.copy(fontSize = 12.sp),
                        modifier = Modifier
                            .padding(start = 16.dp),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The period number is turned into text as is, with no unit added here.
                    Text(
                        color = colors.pureBlackColor,
                        text = extra?.loadJourneyResponse?.applicationCriteria?.reservationPeriod.toString(),
                        style = typography.bodyBold.copy(fontSize = 12.sp),
                        modifier = Modifier
                            .padding(end = 16.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
            }
            // The shipping method row appears whenever exportWay is non-null, whatever its value.
            if (extra?.loadJourneyResponse?.applicationCriteria?.exportToCountry?.exportWay != null) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(top = 5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        color = colors.pureBlackColor,
                        text = stringResource(id = VldlR.string.spr_shipping_method),
                        style = typography.bodyRegular.copy(fontSize = 12.sp),
                        modifier = Modifier
                            .padding(start = 16.dp),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Only the exact string SHIPPING_AGENT maps to the freight label. Every other
                    // non-null value, including the same word in different case, shows the driving
                    // label. Both labels come from the common module's R, unlike the row labels,
                    // which come from VldlR.
                    Text(
                        color = colors.pureBlackColor,
                        text = if (extra?.loadJourneyResponse?.applicationCriteria?.exportToCountry?.exportWay == "SHIPPING_AGENT") stringResource(id = R.string.spr_freight) else stringResource(
                            id = R.string.spr_driving
                        ),
                        style = typography.bodyBold.copy(fontSize = 12.sp),
                        modifier = Modifier
                            .padding(end = 16.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
            // The row for exporting under another person is keyed on the certificate holder's
            // English name, so an Arabic name alone never shows the row.
            if (extra?.loadJourneyResponse?.applicationCriteria?.certificateInfoVM?.englishName != null) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(top = 5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        color = colors.pureBlackColor,
                        text = stringResource(id = VldlR.string.spr_export_under_other_person),
                        style = typography.bodyRegular.copy(fontSize = 12.sp),
                        modifier = Modifier
                            .padding(start = 16.dp),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The row is shown or hidden by the English name alone. Any selected language
                    // other than exactly "en" shows the Arabic name instead, or the English name
                    // when there is no Arabic name. The shipping agent and driver rows below follow
                    // the same rule.
                    Text(
                        color = colors.pureBlackColor,
                        text = if (state.selectedLanguage == "en") extra?.loadJourneyResponse?.applicationCriteria?.certificateInfoVM?.englishName.toString() else (extra?.loadJourneyResponse?.applicationCriteria?.certificateInfoVM?.arabicName ?: extra?.loadJourneyResponse?.applicationCriteria?.certificateInfoVM?.englishName).toString(),
                        style = typography.bodyBold.copy(fontSize = 12.sp),
                        modifier = Modifier
                            .padding(end = 16.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
            // shippingInfo
            if (extra?.loadJourneyResponse?.applicationCriteria?.exportToCountry?.shippingInfo?.englishName != null) {
                // The shipping agent row is keyed on the agent's English name in the same way.
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(top = 5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        color = colors.pureBlackColor,
                        text = stringResource(id = VldlR.string.spr_shipping_agent),
                        style = typography.bodyRegular.copy(fontSize = 12.sp),
                        modifier = Modifier
                            .padding(start = 16.dp),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The elvis result is wrapped in parentheses so toString applies to whichever
                    // name was picked. Because the English name is already known non-null, the
                    // fallback cannot produce the text null.
                    Text(
                        color = colors.pureBlackColor,
                        text = if (state.selectedLanguage == "en") extra?.loadJourneyResponse?.applicationCriteria?.exportToCountry?.shippingInfo?.englishName.toString() else (extra?.loadJourneyResponse?.applicationCriteria?.exportToCountry?.shippingInfo?.arabicName ?: extra?.loadJourneyResponse?.applicationCriteria?.exportToCountry?.shippingInfo?.englishName).toString(),
                        style = typography.bodyBold.copy(fontSize = 12.sp),
                        modifier = Modifier
                            .padding(end = 16.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Driver
            if (extra?.loadJourneyResponse?.applicationCriteria?.exportToCountry?.vehicleDriverInfoVM?.driverNameEnglish != null) {
                // The driver row is keyed on the English driver name; the Arabic name only affects
                // the value text.
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(top = 5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        color = colors.pureBlackColor,
                        text = stringResource(id = VldlR.string.spr_driver),
                        style = typography.bodyRegular.copy(fontSize = 12.sp),
                        modifier = Modifier
                            .padding(start = 16.dp),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        color = colors.pureBlackColor,
                        text = if (state.selectedLanguage == "en") extra?.loadJourneyResponse?.applicationCriteria?.exportToCountry?.vehicleDriverInfoVM?.driverNameEnglish.toString() else (extra?.loadJourneyResponse?.applicationCriteria?.exportToCountry?.vehicleDriverInfoVM?.driverNameArabic ?: extra?.loadJourneyResponse?.applicationCriteria?.exportToCountry?.vehicleDriverInfoVM?.driverNameEnglish).toString(),
                        style = typography.bodyBold.copy(fontSize = 12.sp),
                        modifier = Modifier
                            .padding(end = 16.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
            // The licence row is tested on its own field, separate from the driver name row, so
            // either can appear without the other.
            if (extra?.loadJourneyResponse?.applicationCriteria?.exportToCountry?.vehicleDriverInfoVM?.licenseNo != null) {
                // As the last row, it adds 10dp of bottom padding so the final value does not sit
                // against the card's lower edge. When this row is hidden, the row above it has no
                // bottom padding and the card ends directly below it.
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(top = 5.dp, bottom = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        color = colors.pureBlackColor,
                        text = stringResource(id = VldlR.string.spr_driver_license),
                        style = typography.bodyRegular.copy(fontSize = 12.sp),
                        modifier = Modifier
                            .padding(start = 16.dp),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The licence number is shown through toString with no language switch, unlike
                    // the name rows above.
                    Text(
                        color = colors.pureBlackColor,
                        text = extra?.loadJourneyResponse?.applicationCriteria?.exportToCountry?.vehicleDriverInfoVM?.licenseNo.toString(),
                        style = typography.bodyBold.copy(fontSize = 12.sp),
                        modifier = Modifier
                            .padding(end = 16.dp, bottom = 0.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

}
