/*
 * Renders the seasonal parking payment-plan screen entirely from a SeasonalPaymentPlanState and
 * reports user actions through the events callback instead of changing state itself. Up to four
 * duration plans from paymentPlans.typeDurationsList are drawn as selectable cards in a two-by-two
 * grid. The highlighted card and the price handed to the continue button both follow
 * viewState.selectedPlan, so they change together only when a new state arrives. Below the grid
 * come the permit date, vehicle selection, a terms checkbox with a tappable terms link, and the
 * continue button. Plan taps and checkbox changes are dropped while viewState.isLoading is true.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingPaymentPlansKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.purple_checkbox_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.parking.R

/**
 * Holds no state of its own, so every visible value is read from viewState on each recomposition.
 * openSheet and closeSheet are only forwarded to SelectVehicle. setIsConditionVisible is only ever
 * called with true, from the terms link, so hiding the terms content is left to whoever owns that
 * flag.
 */
@Composable
internal fun MainScreenContent(
    viewState: SeasonalPaymentPlanState,
    events: (CommonEvent) -> Unit,
    openSheet: (PaymentPlansBottomSheet) -> Unit,
    closeSheet: () -> Unit,
    setIsConditionVisible: (Boolean) -> Unit
) {
    // The whole screen scrolls vertically, and rememberScrollState keeps the scroll position
    // across recompositions. wrapContentHeight lets the column grow with its content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color_F6F6F6)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center
    ) {
        // The header joins the parking_zone string, one space and paymentPlans.typeSymbol. For
        // example, a typeSymbol of "A" shows the zone label followed by " A".
        Text(
            text = stringResource(id = R.string.parking_zone) + " " + viewState.paymentPlans.typeSymbol,
            modifier = Modifier.padding(start = 16.dp, top = 20.dp),
            color = Color.Black,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
        )
        // This white card holds the duration heading strip, both plan rows and a closing spacer.
        // Its 1dp border uses the same colour as its background.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 20.dp),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White,
            border = BorderStroke(1.dp, Color.White)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Modifier order matters here: the 4dp padding sits outside the strip, and clip is
                // applied before background. If background came before clip, the grey fill would
                // keep square top corners instead of the 6dp rounded ones.
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                        .height(50.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                        .background(color_F6F6F6),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        text = stringResource(id = R.string.parking_select_duration_seasonal),
                        modifier = Modifier.padding(start = 12.dp),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )
                }
                // Plans are laid out two per row, up to four plans
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                ) {
                    // Each plan slot is guarded by a size check before its index is read, so an
                    // empty list draws no cards and throws nothing. first() below and the [1], [2]
                    // and [3] reads further down depend on these guards.
                    if (viewState.paymentPlans.typeDurationsList.isNotEmpty()) {
                        // weight(0.5f) splits the row between the two columns in proportion to
                        // their weights. A column that is alone in its row takes the whole width.
                        // The end padding of 8dp on this left column creates the gap between the
                        // pair.
                        Column(
                            modifier = Modifier
                                .weight(0.5f)
                                .height(IntrinsicSize.Min)
                                .padding(end = 8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The three values together mark the selected card. When selectedPlan
                            // is First, the card gets text colour color_171C8F, background
                            // color_E8E8F4 and no border. Otherwise it gets color_75787B text, a
                            // pure_white_color background and a 1dp color_D3D4D4 border. The other
                            // three slots repeat this pattern with their own PaymentPlanTypes
                            // value.
                            val textColor =
                                if (viewState.selectedPlan == PaymentPlanTypes.First) color_171C8F else color_75787B
                            val backgroundColor =
                                if (viewState.selectedPlan == PaymentPlanTypes.First) color_E8E8F4 else pure_white_color
                            val border = if (viewState.selectedPlan == PaymentPlanTypes.First) null
                            else BorderStroke(1.dp, color_D3D4D4)
                            // All plan cards have a fixed height of 58dp, so cards stay the same
                            // size whatever their text. noRippleClickable makes the whole card the
                            // tap target.
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(58.dp)
                                    .noRippleClickable {
                                        // Taps are ignored while isLoading is true, so the
                                        // selection cannot change during a request. The event
                                        // carries the plan's own click key, which the handler
                                        // maps to the plan.
                                        if (!viewState.isLoading) {
                                            events.invoke(
                                                CommonEvent.ComponentClickedEvent(SeasonalParkingPaymentPlansKeys.FirstPlanOptionClicked.name)
                                            )
                                        }
                                    },
                                shape = RoundedCornerShape(6.dp),
                                backgroundColor = backgroundColor,
                                border = border,
                                elevation = 0.dp
                            ) {
                                // Calling first() cannot fail here because the guard above ensures
                                // the list is not empty.
                                val plan = viewState.paymentPlans.typeDurationsList.first()
                                Column(
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // The card shows two lines: the value returned by
                                    // convertDayToMonth() and then durationFees, each converted
                                    // with toString() and tinted by the selection colour.
                                    Text(text = plan.convertDayToMonth().toString(), color = textColor)
                                    Text(text = plan.durationFees.toString(), color = textColor)
                                }
                            }
                            // The deal badge is read again from the same list entry, outside the
                            // card, so it appears under the card rather than inside it.
                            val deal = viewState.paymentPlans.typeDurationsList.first().deal
                            // Only two deal values produce a badge, and equals with ignoreCase
                            // true compares them regardless of case. The badge shows deal exactly
                            // as received, so "most popular" appears in lowercase. Any other
                            // value, or a null deal, shows no badge.
                            if (deal.equals("Most Popular", true) || deal.equals("Most Preferred", true)) {
                                Text(
                                    text = deal.toString(),
                                    modifier = Modifier.padding(top = 3.dp),
                                    color = color_171C8F,
                                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 10.sp)
                                )
                            }
                        }
                    }
                    // The second column has no end padding because it sits on the right edge of
                    // the row. It appears only when the list holds at least two plans.
                    if (viewState.paymentPlans.typeDurationsList.size > 1) {
                        Column(
                            modifier = Modifier
                                .weight(0.5f)
                                .height(IntrinsicSize.Min),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            val textColor =
                                if (viewState.selectedPlan == PaymentPlanTypes.Second) color_171C8F else color_75787B
                            val backgroundColor =
                                if (viewState.selectedPlan == PaymentPlanTypes.Second) color_E8E8F4 else pure_white_color
                            val border = if (viewState.selectedPlan == PaymentPlanTypes.Second) null
                            else BorderStroke(1.dp, color_D3D4D4)
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(58.dp)
                                    .noRippleClickable {
                                        // As with the first card, taps are ignored while loading.
                                        // The event carries SecondPlanOptionClicked as its key.
                                        if (!viewState.isLoading) {
                                            events.invoke(
                                                CommonEvent.ComponentClickedEvent(SeasonalParkingPaymentPlansKeys.SecondPlanOptionClicked.name)
                                            )
                                        }
                                    },
                                shape = RoundedCornerShape(6.dp),
                                backgroundColor = backgroundColor,
                                border = border,
                                elevation = 0.dp
                            ) {
                                // Index 1 is safe here because of the size > 1 guard.
                                val plan = viewState.paymentPlans.typeDurationsList[1]
                                Column(
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(text = plan.convertDayToMonth().toString(), color = textColor)
                                    Text(text = plan.durationFees.toString(), color = textColor)
                                }
                            }
                            val deal = viewState.paymentPlans.typeDurationsList[1].deal
                            if (deal.equals("Most Popular", true) || deal.equals("Most Preferred", true)) {
                                Text(
                                    text = deal.toString(),
                                    modifier = Modifier.padding(top = 3.dp),
                                    color = color_171C8F,
                                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 10.sp)
                                )
                            }
                        }
                    }
                }
                // The second row mirrors the first for list positions 2 and 3. If the list has one
                // or two plans, this row is still laid out with its 10dp vertical padding but
                // holds no cards.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                ) {
                    // The third plan appears only with at least three list entries. It takes the
                    // left half of the row, with the same 8dp gap as the first column.
                    if (viewState.paymentPlans.typeDurationsList.size > 2) {
                        Column(
                            modifier = Modifier
                                .weight(0.5f)
                                .height(IntrinsicSize.Min)
                                .padding(end = 8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Here months and fees are read before the Card rather than inside it.
                            // The text they produce is the same as in the first two slots.
                            val months = viewState.paymentPlans.typeDurationsList[2].convertDayToMonth()
                            val fees = viewState.paymentPlans.typeDurationsList[2].durationFees
                            val textColor =
                                if (viewState.selectedPlan == PaymentPlanTypes.Third) color_171C8F else color_75787B
                            val backgroundColor =
                                if (viewState.selectedPlan == PaymentPlanTypes.Third) color_E8E8F4 else pure_white_color
                            val border = if (viewState.selectedPlan == PaymentPlanTypes.Third) null
                            else BorderStroke(1.dp, color_D3D4D4)
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(58.dp)
                                    .noRippleClickable {
                                        // A loading state blocks the tap. Otherwise the event
                                        // carries ThirdPlanOptionClicked as its key.
                                        if (!viewState.isLoading) {
                                            events.invoke(
                                                CommonEvent.ComponentClickedEvent(SeasonalParkingPaymentPlansKeys.ThirdPlanOptionClicked.name)
                                            )
                                        }
                                    },
                                shape = RoundedCornerShape(6.dp),
                                backgroundColor = backgroundColor,
                                border = border,
                                elevation = 0.dp
                            ) {
                                Column(
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(text = months.toString(), color = textColor)
                                    Text(text = fees.toString(), color = textColor)
                                }
                            }
                            val deal = viewState.paymentPlans.typeDurationsList[2].deal
                            if (deal.equals("Most Popular", true) || deal.equals("Most Preferred", true)) {
                                Text(
                                    text = deal.toString(),
                                    modifier = Modifier.padding(top = 3.dp),
                                    color = color_171C8F,
                                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 10.sp)
                                )
                            }
                        }
                    }
                    // The fourth slot appears only with four or more entries. Any entries past
                    // index 3 are never drawn and cannot be chosen from this screen.
                    if (viewState.paymentPlans.typeDurationsList.size > 3) {
                        Column(
                            modifier = Modifier
                                .weight(0.5f)
                                .height(IntrinsicSize.Min),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            val months = viewState.paymentPlans.typeDurationsList[3].convertDayToMonth()
                            val fees = viewState.paymentPlans.typeDurationsList[3].durationFees
                            val textColor =
                                if (viewState.selectedPlan == PaymentPlanTypes.Four) color_171C8F else color_75787B
                            val backgroundColor =
                                if (viewState.selectedPlan == PaymentPlanTypes.Four) color_E8E8F4 else pure_white_color
                            val border = if (viewState.selectedPlan == PaymentPlanTypes.Four) null
                            else BorderStroke(1.dp, color_D3D4D4)
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(58.dp)
                                    .noRippleClickable {
                                        // A loading state blocks the tap. Otherwise the event
                                        // carries FourthPlanOptionClicked as its key.
                                        if (!viewState.isLoading) {
                                            events.invoke(
                                                CommonEvent.ComponentClickedEvent(SeasonalParkingPaymentPlansKeys.FourthPlanOptionClicked.name)
                                            )
                                        }
                                    },
                                shape = RoundedCornerShape(6.dp),
                                backgroundColor = backgroundColor,
                                border = border,
                                elevation = 0.dp
                            ) {
                                Column(
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(text = months.toString(), color = textColor)
                                    Text(text = fees.toString(), color = textColor)
                                }
                            }
                            val deal = viewState.paymentPlans.typeDurationsList[3].deal
                            if (deal.equals("Most Popular", true) || deal.equals("Most Preferred", true)) {
                                Text(
                                    text = deal.toString(),
                                    modifier = Modifier.padding(top = 3.dp),
                                    color = color_171C8F,
                                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 10.sp)
                                )
                            }
                        }
                    }
                }
                // This 15dp spacer keeps the last row of cards away from the bottom edge of the
                // card.
                Spacer(modifier = Modifier.height(15.dp))
            }
        }
        // The permit date section receives the same event sink and state, so its actions go
        // through the same handler as the plan taps.
        PermitDate(events, viewState)
        // Vehicle selection is the only child given the bottom-sheet callbacks.
        SelectVehicle(openSheet, closeSheet, viewState, events)
        // This when expression lists First through Four with no else branch, so a new
        // PaymentPlanTypes value would need a branch here. getOrNull falls back to 0 when the
        // selected slot has no list entry. For example, with two plans and selectedPlan Third,
        // price is 0. Otherwise price is durationFees converted with toInt().
        val price = when (viewState.selectedPlan) {
            PaymentPlanTypes.First -> viewState.paymentPlans.typeDurationsList.getOrNull(0)?.durationFees?.toInt() ?: 0
            PaymentPlanTypes.Second -> viewState.paymentPlans.typeDurationsList.getOrNull(1)?.durationFees?.toInt() ?: 0
            PaymentPlanTypes.Third -> viewState.paymentPlans.typeDurationsList.getOrNull(2)?.durationFees?.toInt() ?: 0
            PaymentPlanTypes.Four -> viewState.paymentPlans.typeDurationsList.getOrNull(3)?.durationFees?.toInt() ?: 0
        }
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 5.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checked state comes only from viewState.acceptTermsConditions, so a tap changes
            // the box only after the handler publishes a new state. While loading, the change is
            // dropped and the box keeps its current value.
            Checkbox(
                checked = viewState.acceptTermsConditions,
                onCheckedChange = { newValue ->
                    if (!viewState.isLoading) {
                        // The new checked value goes out in a ComponentFocusedEvent, not a click
                        // event, with the TermsAndConditionsChecked key.
                        events.invoke(
                            CommonEvent.ComponentFocusedEvent(
                                SeasonalParkingPaymentPlansKeys.TermsAndConditionsChecked.name,
                                newValue
                            )
                        )
                    }
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = purple_checkbox_color,
                    uncheckedColor = color_A7A9A9,
                    checkmarkColor = Color.White
                )
            )
            // The label is built from two spans: the parking_agree_to text in color_black, then a
            // space, then the terms text in bold and underlined. Only the terms part is tappable.
            val string = buildAnnotatedString {
                withStyle(style = SpanStyle(color = color_black)) {
                    append(stringResource(id = R.string.parking_agree_to))
                }
                append(" ")
                // The "URL" annotation with item terms_and_conditions covers just the terms span.
                // The lookup in openTermDialog depends on this exact tag and item pair.
                pushStringAnnotation(tag = "URL", annotation = "terms_and_conditions")
                withStyle(
                    style = SpanStyle(
                        color = pure_black_color,
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(text = stringResource(id = R.string.parking_terms))
                }
                // pop() closes the annotation so that it ends exactly where the terms text ends.
                pop()
            }
            // remember is keyed on the built string and on setIsConditionVisible, so the click
            // lambda is only rebuilt when one of them changes. Otherwise ClickableText keeps the
            // same handler instance.
            val openTermDialog: (Int) -> Unit = remember(string, setIsConditionVisible) {
                { offset: Int ->
                    string.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                        // ClickableText passes the offset of the tapped character. A tap inside
                        // the terms span finds the annotation and shows the terms content. A tap
                        // on the "agree to" text or on the space finds no annotation, so nothing
                        // happens.
                        if (it.item == "terms_and_conditions") {
                            setIsConditionVisible(true)
                        }
                    }
                }
            }
            // The 10dp start padding separates the label from the checkbox. The 11sp size with
            // 13.75sp line height keeps a wrapped label compact.
            ClickableText(
                text = string,
                modifier = Modifier.padding(start = 10.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp, lineHeight = 13.75.sp),
                onClick = openTermDialog
            )
        }
        // The continue button is built by continueButton from the event sink, the enable flag
        // returned by viewState.toEnablePayButton(), and the price worked out above. The price it
        // receives therefore always matches the currently highlighted plan.
        RtaOneTextButton(
            continueButton(
                events,
                viewState.toEnablePayButton(),
                price
            )
        )
    }
}
