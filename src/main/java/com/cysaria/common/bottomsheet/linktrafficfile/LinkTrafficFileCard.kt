/*
 * Renders a rounded card with an image, a centred title and a full-width blue button, either on
 * its own or inside a modal bottom sheet. A click on the button is routed by `eventKey`. A blank
 * key runs the `onActionLinkTFN` callback, and any other key sends a
 * `CommonEvent.ComponentClickedEvent` carrying that key. The sheet variant always passes an empty
 * key, so its clicks always take the callback path.
 */
package com.cysaria.common.bottomsheet.linktrafficfile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color

/**
 * Wraps `LinkTrafficFileCard` in `CommonModalBottomSheet` and forwards the sheet's visibility and
 * dismiss handling unchanged.
 */
@Composable
fun CommonLinkToFTNBottomSheet(
    onDismissRequest: () -> Unit,
    isSheetVisible: Boolean,
    onActionLinkTFN : () -> Unit = {}
) {
    CommonModalBottomSheet(
        onDismissRequest = onDismissRequest,
        isSheetVisible = isSheetVisible,
        sheetContent = {
            LinkTrafficFileCard(
                onActionLinkTFN = {
                    onDismissRequest()
                    onActionLinkTFN()
                },
                eventKey = "")
        }
    )
}

/**
 * Both callbacks default to no-ops, so a caller must supply whichever one its `eventKey` will
 * select, or the click does nothing.
 */
@Composable
fun LinkTrafficFileCard(
    event: (CommonEvent) -> Unit = {},
    eventKey: String,
    onActionLinkTFN : () -> Unit = {}
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 40.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = color_E8E8F4
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.link_traffic_icon),
                contentDescription = "",
                modifier = Modifier.padding(top = 24.dp),
                contentScale = ContentScale.FillBounds,
            )
            Text(
                text = stringResource(R.string.dashboard_card_title),
                modifier = Modifier.padding(start = 12.dp, top = 14.dp, end = 12.dp),
                color = color_black,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                )
            )
            TextButton(
                onClick = {
                    if (eventKey.isBlank())
                        onActionLinkTFN()
                    else
                    event(CommonEvent.ComponentClickedEvent(eventKey))
                },
                modifier = Modifier
                    .padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                ),
            ) {
            }
        }
    }
}

/**
 * The preview passes a blank key, so a click here calls the default no-op `onActionLinkTFN`.
 */
@Preview(showBackground = true)
@Composable
fun LinkTrafficFileCardPreview() {
    LinkTrafficFileCard(
        event = {},
        eventKey = ""
    )
}
