/*
 * Shows a terms-and-conditions consent row on the payment summary: a checkbox next to a two-line
 * caption. The checkbox shows RenewReplaceDriverState.acceptPaymentSummaryTermsAndConditions and
 * sends each toggle to the view model. Tapping the caption asks the view model to show the terms.
 * Both actions are ignored while state.loader is true.
 */
package com.cysaria.vldl.common.paymentsummary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.purple_checkbox_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.vldl.R
import com.cysaria.vldl.drivinglicense.MainRenewDriverViewModel
import com.cysaria.vldl.drivinglicense.RenewReplaceDriverState

/**
 * The composable keeps no state of its own, so the checkbox and caption change only when the view
 * model publishes a new RenewReplaceDriverState.
 */
@Composable
fun TermsAndConditionComponent(
    modifier: Modifier = Modifier,
    state: RenewReplaceDriverState,
    viewModel: MainRenewDriverViewModel
) {
    // Top alignment applies to the checkbox card; the caption overrides it with its own vertical
    // centring.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The card fixes the checkbox box at 22dp, with a white background and 6dp rounded
        // corners.
        Card(
            modifier = Modifier
                .background(color = Color.White)
                .size(22.dp),
            shape = RoundedCornerShape(6.dp),
            elevation = 0.dp

        ) {
            // If a tap is dropped because the loader is showing, the box keeps its old mark, since
            // nothing else here changes checked.
            Checkbox(
                checked = state.acceptPaymentSummaryTermsAndConditions,
                onCheckedChange = {
                    if (!state.loader) {
                        viewModel.isTermsAndConditionsChecked(it)
                    }
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = purple_checkbox_color,
                    uncheckedColor = color_A7A9A9,
                    checkmarkColor = Color.White
                )
            )
        }

        // The result is two lines: the acceptance sentence in black, then the terms link label in
        // bold color_171C8F.
        val text = buildAnnotatedString {
            withStyle(style = SpanStyle(color = color_black)) {
                append(stringResource(id = R.string.accept_terms_and_conditions_text))
            }
            append("\n")
            withStyle(style = SpanStyle(color = color_171C8F, fontWeight = FontWeight.Bold)) {
                append(stringResource(id = R.string.terms_and_condition_text))
            }
        }

        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 10.dp)
                .noRippleClickable {
                    // This uses the same loader guard as the checkbox, so the terms cannot be
                    // opened while a request is running.
                    if (!state.loader) {
                        viewModel.showTermsAndConditions(true)
                    }
                },
            fontSize = 11.sp,
            lineHeight = 13.75.sp,
            style = RtaOneTheme.typography.bodyRegular
        )
    }
}
