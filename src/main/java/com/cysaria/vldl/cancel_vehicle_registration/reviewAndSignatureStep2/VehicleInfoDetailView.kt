/*
 * Draws a card of vehicle details taken from
 * extra.loadJourneyResponse.applicationCriteria.vehicleInfo, with a grey heading strip above up to
 * five label and value rows: make, model, year, color and chassis number. Each row is emitted only
 * when its own field and every link of the chain leading to it is non-null, so a missing response
 * or vehicleInfo leaves just the heading. All rows share one layout: a localized label at the
 * start, a weighted spacer, then the bold value at the end. The composable holds no state and
 * recomposes from whatever extra it is given.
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
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.R

/*
 * Vehicle information card on the review step: a heading and one row per
 * available vehicle field.
 */
@Composable
internal fun VehicleInfoDetailView(extra: CancelVehicleRegistrationScreenExtra) {
    // The card fills the available width, with a 16dp margin on every side, and its height follows
    // the rows that are present. Its 6dp corners match the clip on the heading strip below.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        shape = RoundedCornerShape(6.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding comes before the clip and background in the modifier chain, so the grey
            // strip is inset 4dp from the card's top and sides. The top corners are clipped at
            // 6dp, and the bottom edge stays square where the rows begin.
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp, top = 4.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color_F6F6F6)
            ) {
                // The heading keeps the semiBoldHeading style but overrides its size to 14sp, two
                // steps above the 12sp used for every row.
                Text(
                    modifier = Modifier.padding(start = 12.dp),
                    text = stringResource(R.string.spr_vehicle_info),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        fontSize = 14.sp
                    )
                )
            }

            // Calling let on the safe-call chain skips the whole Row when manufacturer or any
            // parent is null. This row alone gets 10dp top padding to separate it from the
            // heading, so if manufacturer is absent, the first visible row sits only 5dp below the
            // strip.
            extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer?.let {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(
                            top = 10.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Labels use the regular body style at 12sp with 16dp start padding, and
                    // values use the bold style with 16dp end padding. Every row repeats this
                    // pairing, so a style change has to be made in all five places.
                    Text(
                        text = stringResource(R.string.spr_make),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp
                        ),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(start = 16.dp),
                    )
                    // The weighted spacer takes whatever width the two texts leave over, pushing
                    // the value to the row's end. With a long label and a long value it shrinks
                    // toward zero, and the texts then sit next to each other.
                    Spacer(modifier = Modifier.weight(1f))
                    // The value reads the same chain again instead of using the let parameter,
                    // then calls toString on the result. Whatever type the field has is shown as
                    // its string form.
                    Text(
                        text = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer.toString(),
                        style = RtaOneTheme.typography.bodyBold.copy(
                            fontSize = 12.sp
                        ),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(end = 16.dp),
                    )
                }
            }

            // The model row follows the same null rule. From here on, rows get only 5dp top
            // padding, so consecutive rows are spaced by that plus their 42dp minimum height.
            extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.model?.let {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(
                            top = 5.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.spr_model),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp
                        ),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(start = 16.dp),
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.model.toString(),
                        style = RtaOneTheme.typography.bodyBold.copy(
                            fontSize = 12.sp
                        ),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(end = 16.dp),
                    )
                }
            }
            // modelYear is shown only when non-null. Its text comes from toString below, so a
            // numeric year such as 2019 is displayed as "2019" with no formatting.
            extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.modelYear?.let {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(
                            top = 5.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.spr_year),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp
                        ),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(start = 16.dp),
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Because let has already confirmed modelYear is non-null, this second read
                    // yields the same value on this composition pass.
                    Text(
                        text = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.modelYear.toString(),
                        style = RtaOneTheme.typography.bodyBold.copy(
                            fontSize = 12.sp
                        ),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(end = 16.dp),
                    )
                }
            }

            // The color row is shown as its raw field value converted with toString, with no
            // mapping to a localized color name.
            extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.color?.let {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(
                            top = 5.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.spr_color),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp
                        ),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(start = 16.dp),
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.color.toString(),
                        style = RtaOneTheme.typography.bodyBold.copy(
                            fontSize = 12.sp
                        ),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(end = 16.dp),
                    )
                }
            }

            // Only the chassis row adds 10dp bottom padding, which gives the card its bottom
            // spacing. When chassisNumber is null, the last visible row sits directly against the
            // card's bottom edge.
            extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.chassisNumber?.let {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(
                            top = 5.dp,
                            bottom = 10.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.spr_chasis_number),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp
                        ),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(start = 16.dp),
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Chassis numbers can be long, and the value has no width limit or maxLines. A
                    // long value therefore takes space from the spacer first and can then wrap
                    // within the row.
                    Text(
                        text = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.chassisNumber.toString(),
                        style = RtaOneTheme.typography.bodyBold.copy(
                            fontSize = 12.sp
                        ),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(end = 16.dp),
                    )
                }
            }
        }
    }
}
