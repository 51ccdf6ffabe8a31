/*
 * Builds the Compose pieces for a de-link confirmation flow. Two helpers turn a label and
 * callbacks into ButtonData, and SuccessBottomSheet lays out a centred sheet with a success icon,
 * texts and one extra button. The de-link button's action first calls onDismiss and then
 * DeLinkAccountViewModel.delinkSalik. The cancel button only calls onDismiss. The sheet reads the
 * account id from the shared SalikManager instance each time it composes.
 */
package com.cysaria.services.delink

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_87898B
import com.cysaria.services.R
import com.cysaria.services.manager.SalikManager

/**
 * Uses the blue theme colour in the first and third colour slots and white in the second. Its
 * action only calls onDismiss, so pressing it reaches no view model.
 */
@Composable
fun toCancelButton(events: (CommonEvent) -> Unit, text: String,onDismiss:() ->Unit): ButtonData {

    return ButtonData(
        text, 13, 6, 1, RtaOneTheme.colors.pureBlueColor, RtaOneTheme.colors.pureWhiteColor, RtaOneTheme.colors.pureBlueColor,
        textStyle = RtaOneTheme.typography.bodyRegular, action = {
            onDismiss()
        }
    )
}

@Composable
fun toDeLinkButton(
    events: (CommonEvent) -> Unit = {},
    text: String,
    onConfirm: () -> Unit={},
    onDismiss: () -> Unit,
    viewModel: DeLinkAccountViewModel
): ButtonData {
    // Same positional layout as the cancel button but in the red theme colour. On each press
    // onDismiss runs before viewModel.delinkSalik, so the caller's close handler always fires
    // first.
    return ButtonData(
        text, 13, 6, 1, RtaOneTheme.colors.redColor100, RtaOneTheme.colors.pureWhiteColor, RtaOneTheme.colors.redColor100,
        textStyle = RtaOneTheme.typography.bodyRegular, action = {
            onDismiss()
            viewModel.delinkSalik()
        }
    )
}


/**
 * A composable function to show the success bottom sheet.
 *
 * This function displays a success message with an image, title, and description.
 * It also includes a text button to link another account.
 *
 * @param viewModel Receives the events of the link-another-account button.
 * @param onDismiss A lambda function to be executed when the bottom sheet is dismissed.
 */
@Composable
fun SuccessBottomSheet(viewModel: DeLinkAccountViewModel, onDismiss: () -> Unit) {
    // The 42dp bottom padding adds to the 60dp spacer at the end, leaving 102dp of empty space
    // under the button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp, end = 16.dp,
                top = 12.dp,
                bottom = 42.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The Row centres this 32 by 3 dp gray bar, which forms the handle at the top of the
            // sheet.
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(8.dp))

        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = com.cysaria.common.R.drawable.success_icon),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = stringResource(id = R.string.delink_req_accepted),
            color = color_4FAE5E,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = buildAnnotatedString {
                append(stringResource(id = R.string.delink_salik_account_no))
            withStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold)
            ) {
                // If financialSummuryResponse or its accountId is null, orEmpty leaves this bold
                // span empty and only the label and the SMS text are shown.
                append(SalikManager.instance.financialSummuryResponse?.accountId.orEmpty())
            }
                // A non-breaking space keeps the account number on the same line as the first word
                // of the SMS text when the text wraps.
                append("\u00A0")
                append(stringResource(id =R.string.delink_success_sms))
            },
            color = RtaOneTheme.colors.pureBlackColor,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
        )


        Text(
            text = stringResource(id = R.string.delink_warning_subtitle),
            color = color_87898B,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )

        // Hands the view model's handleStateEvents to the button as its event sink, together with
        // onDismiss. What the button shows and does is left to toLinkAnotherAccountButton.
        RtaOneTextButton(data = toLinkAnotherAccountButton(viewModel::handleStateEvents, onDismiss))

        Spacer(modifier = Modifier.height(60.dp))

    }

}
