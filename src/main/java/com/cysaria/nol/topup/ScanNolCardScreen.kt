/*
 * Draws the NOL card scan screen from the view model's UI state and sends the scan tap back to it
 * as an event. The screen reads uiState as Compose state, so each new state recomposes it. If the
 * user type string equals the guest enum name, it calls the login callback during composition. The
 * layout is a white rounded card with a gray header strip and a scan image, then an info note,
 * then a full-width blue button. That button hides the soft keyboard before sending a
 * ComponentClickedEvent tagged with ScanButtonClicked's name.
 */
package com.cysaria.nol.topup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.cache.UserType
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.TopUpNolEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.nol.R

/**
 * ScanNolCard keeps no state of its own. The view model holds the state and handles the click, and
 * the caller decides what happens for a guest user.
 */
@Composable
fun ScanNolCard(viewModel: TopupViewModel, onActionLoginRequired: () -> Unit) {

   // collectAsState subscribes to uiState, gives its current value and recomposes this function on
   // each emission.
   val state by viewModel.uiState.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Guests have to log in before they can scan a card
    if (state.userType == UserType.GUEST.name) {
        // This call runs during composition, not in a click handler or an effect. It fires again
        // on every recomposition while userType stays the guest name.
        onActionLoginRequired.invoke()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // heightIn keeps the card at least 400 dp tall even when the image is shorter, and
        // wrapContentHeight lets it grow past that.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 400.dp)
                .clip(
                    RoundedCornerShape(
                        6.dp
                    )
                )
                .background(Color.White), ) {
            Column() {
                // Only the top corners are rounded, so the gray header follows the card's rounded
                // top and meets the image with a straight edge.
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                        .height(50.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
                        .background(color_F6F6F6),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        modifier = Modifier.padding(start = 12.dp),
                        text = stringResource(id = R.string.check_nol_card_scanning_title),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )
                }
            }

            // Crop scales the image to fill the full width and trims the overflow rather than
            // leaving empty bands.
            Image(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                painter = painterResource(R.drawable.nol_scan_image),
                contentDescription = "scan",
                contentScale = ContentScale.Crop,
            )
        }
        Column(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
                ) {
                    // This note sits outside the white card, between the card and the button.
                    InfoComponent(R.string.check_nol_scanning_info)
                }
        // The keyboard is hidden first so it is not left open over whatever follows. The event
        // carries the enum constant's name as a plain string.
        TextButton(onClick = {
            keyboardController?.hide()
            viewModel.handleEvents(CommonEvent.ComponentClickedEvent(TopUpNolEvents.ScanButtonClicked.name))
        },
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
                .fillMaxWidth()
                .height(46.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = pure_blue_color, disabledBackgroundColor = color_CACBCB, disabledContentColor = color_gray_fonc)) {
            // The label is a literal, while the title above comes from a string resource.
            Text(text = "Scan NOL Card", style = RtaOneTheme.typography.bodyRegular.copy(color = Color.White))
        }
    }
}
