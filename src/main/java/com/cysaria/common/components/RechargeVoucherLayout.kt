/*
 * Renders a fixed-height white panel for entering a voucher number: a label, then a row pairing a
 * numeric text field with a scan-card image and caption, then an info line. The panel keeps no
 * copy of the text, so the caller must feed updated text back through cardNumber. Every user
 * action leaves through the single events callback. The text field reports under the caller's
 * focus and change event names, and a tap on the scan image sends a ComponentClickedEvent that
 * carries onEventKey.
 */
package com.cysaria.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.pure_white_color

@Composable
fun RechargeVoucherLayout(
    cardNumber : String,
    isEnable : Boolean,
    events: (CommonEvent) -> Unit = {},
    eventFocusedName: String,
    eventChangedName: String,
    cardNumberBorder : Color,
    onEventKey : String = "ScanButtonClicked",
    isFieldEnabled: Boolean = true,

) {
    // remember keeps this flag across recompositions, so the keyboard is hidden only once. If the
    // panel leaves composition and comes back, the flag resets and the keyboard is hidden again.
    val isInitialized = remember { mutableStateOf(false) }
    // The controller can be null when no keyboard controller is available, which is why it is
    // called with a safe call.
    val controller = LocalSoftwareKeyboardController.current

    // Hide the keyboard once when the layout is first shown
    LaunchedEffect(isInitialized.value) {
        // On first launch the flag is false, so the keyboard is hidden and the flag is set. That
        // change of key restarts the effect, but this check then fails and nothing more happens.
        if (!isInitialized.value) {
            controller?.hide()
            isInitialized.value = true
        }
    }


    // The height is fixed at 180dp rather than wrapping the content, so any added children must
    // fit within it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .background(pure_white_color)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

    ) {
        Text(
            text = stringResource(R.string.common_voucher_input_label),
            color = RtaOneTheme.colors.grayColor100,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // IntrinsicSize.Min gives the row a definite height, so fillMaxHeight on the text field
        // stretches it to match the scan column.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weights split the row 4:1. For example, a 328dp row gives the field 262.4dp and
            // the scan column 65.6dp, and that column's 8dp start padding is taken from its own
            // share.
            RTAOneTextField(
                modifier = Modifier
                    .weight(.8f)
                    .fillMaxHeight(),
                placeHolder = "0000 0000 0000",
                text = cardNumber,
                border=cardNumberBorder,
                isEnable = isEnable,
                events = events,
                eventFocusedName = eventFocusedName,
                eventChangedName = eventChangedName,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                isFieldEnabled = isFieldEnabled
            )
            Column(modifier = Modifier
                .weight(.2f)
                .padding(start = 8.dp)
                .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // A tap sends onEventKey, which defaults to "ScanButtonClicked". Callers that
                // share one events handler tell the sources apart by this key.
                Image(painter = painterResource(id = R.drawable.card_scan_image), contentDescription ="", modifier = Modifier.
                noRippleClickable { events(CommonEvent.ComponentClickedEvent(onEventKey)) })
                Text(text = stringResource(id = R.string.common_scan_card), modifier = Modifier
                    .wrapContentSize()
                    .padding(end = 8.dp), color = color_171C8F, style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 10.sp))
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The voucher info string is shown 12dp below the input row.
        InfoComponent(infoId = R.string.common_voucher_info)
    }
}
