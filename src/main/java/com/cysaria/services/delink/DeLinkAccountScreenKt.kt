/*
 * Renders one DeLinkService as a Compose card with no state of its own, so every value shown comes
 * from the service passed in. A single row splits its width between the icon, a details column and
 * an action column. Each optional field (description, price, expiry date, permit) adds its section
 * only when present, so a card with none of them shows just the icon and title. The action column
 * sends three-dots taps to the caller's openBottomSheet and passes events, buttonText and the
 * service to toServiceButton, whose result drives the text button.
 */
package com.cysaria.services.delink

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.services.data.DeLinkService

// Draws one linked service as a card with its icon, title, price,
// expiry date and action button.
@Composable
fun ServiceCard(
    service: DeLinkService,
    events: (CommonEvent) -> Unit,
    openBottomSheet: () -> Unit
) {
    // Outer padding has no top and 8dp at the bottom, so cards stacked in a list sit 8dp apart,
    // with 16dp margins on each side.
    Card(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp, top = 0.dp)
            .fillMaxWidth(),
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // All three children are weighted, 0.1 + 0.6 + 0.3 = 1.0, so together they share the
            // full inner width; on a 300dp inner row the icon gets 30dp, the details 180dp and the
            // action area 90dp.
            Row(
                modifier = Modifier.padding(14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The null contentDescription makes accessibility services skip the icon, and
                // service.icon must be a drawable resource id for painterResource to load it.
                Image(
                    modifier = Modifier.weight(0.1f).padding(top = 2.dp),
                    painter = painterResource(service.icon),
                    contentDescription = null
                )
                Column(
                    modifier = Modifier.weight(0.6f).padding(start = 12.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = service.title,
                        style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
                        color = RtaOneTheme.colors.pureBlackColor
                    )
                    Spacer(modifier = Modifier.height(0.dp))
                    if (service.description != null) {
                        // The split matches the exact three-character separator with its spaces:
                        // "Plate 123 | Dubai" gives two parts and takes the styled path, while "A
                        // | B | C" (three parts) or text with no separator (one part) falls
                        // through to the plain single-Text branch.
                        val parts = service.description.split(" | ")
                        if (parts.size == 2) {
                            // split drops the separator, so it is appended back to the first part
                            // and the two Texts together read like the original string.
                            val part1 = parts[0] + " | "
                            val part2 = parts[1]

                            Row(
                                modifier = Modifier.fillMaxWidth(1f),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = part1,
                                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                                    color = RtaOneTheme.colors.grayColor80
                                )
                                // Only the part after the separator is semibold, which makes the
                                // second value stand out from its label at the same 12sp size.
                                Text(
                                    text = part2,
                                    style = RtaOneTheme.typography.bodyRegular.copy(
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.SemiBold
                                    ),
                                    color = RtaOneTheme.colors.grayColor80
                                )
                            }
                        } else {
                            // Fallback for any description that does not split into exactly two
                            // parts: the whole string is shown unchanged in regular weight.
                            Text(
                                modifier = Modifier.fillMaxWidth(1f),
                                text = service.description,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                                color = RtaOneTheme.colors.grayColor80
                            )
                        }

                        Spacer(modifier = Modifier.height(0.dp))
                    }
                    // The currency label from common_aed comes before the amount, and the amount
                    // is shown via toString, so its format is whatever the price type's default
                    // string form produces.
                    if (service.price != null) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = R.string.common_aed),
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp),
                                color = RtaOneTheme.colors.grayColor100
                            )
                            Spacer(modifier = Modifier.width(0.dp))
                            Text(
                                text = service.price.toString(),
                                style = RtaOneTheme.typography.semiBoldHeading.copy(
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Black
                                ),
                                color = RtaOneTheme.colors.pureBlackColor
                            )
                        }

                    }

                    // The permit text is nested inside this check, so a service that has a permit
                    // but no expiry date shows no permit line.
                    if (service.expiryDate != null) {
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top
                        ) {
                            // Both null and empty permits are skipped, so an empty string never
                            // leaves a blank 12sp line above the expiry row.
                            if (service.permit != null && service.permit.isNotEmpty()){
                                Text(
                                    text = service.permit ?: "",
                                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                                    color = RtaOneTheme.colors.grayColor100
                                )
                            }
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(id = R.string.common_expires),
                                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                                    color = RtaOneTheme.colors.grayColor100
                                )
                                Spacer(modifier = Modifier.width(2.dp))
                                // The expiry date is shown exactly as stored, in red and semibold,
                                // with no parsing or reformatting here.
                                Text(
                                    text = service.expiryDate,
                                    style = RtaOneTheme.typography.bodyRegular.copy(
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.SemiBold
                                    ),
                                    color = RtaOneTheme.colors.redColor100
                                )
                            }
                        }
                    }
                }

                // The Box aligns its content to TopStart, but the inner Column fills the width and
                // aligns its children to End, so the dots icon and button sit against the trailing
                // edge.
                Box(
                    modifier = Modifier.weight(0.3f).padding(top = 2.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(1f),
                        horizontalAlignment = Alignment.End,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // remember keyed on service and openBottomSheet reuses the same click
                        // lambda across recompositions until either key changes; the tap only
                        // opens the bottom sheet and shows no ripple.
                        Icon(
                            painter = painterResource(id = R.drawable.three_dots_icon),
                            contentDescription = null,
                            modifier = Modifier.noRippleClickable(onClick = remember(
                                key1 = service,
                                key2 = openBottomSheet
                            ) { { openBottomSheet() } })
                        )

                        // The button's label and click behaviour both come from toServiceButton;
                        // since the call is not remembered, its data is rebuilt on every
                        // recomposition of this card.
                        RtaOneTextButton(
                            data = toServiceButton(
                                events,
                                service.buttonText,
                                service
                            )
                        )
                    }
                }
            }
        }
    }
}
