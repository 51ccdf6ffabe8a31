/*
 * Renders the Nol card scanning step as a vertical stack: a white rounded card holding a grey
 * title band and a scan illustration, then an info note, then a full-width blue button that starts
 * scanning. The screen collects the view model's UI state and sends taps back through the same
 * view model's handleEvents. Button presses travel as a ComponentClickedEvent tagged with the
 * ScanButtonClicked name.
 */
package com.cysaria.nol.checkcardinfo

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.PagerState
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.TopUpNolEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.nol.R

@Composable
fun CheckScanNolCardScreen(
    viewModel: CheckCardInfoViewModel,
    pagerState: PagerState,
    openSheet: (screen: CommonBottomSheetScreen) -> Unit
) {
    // Collecting the flow as Compose state ties recomposition of this screen to each new uiState
    // emission.
    val uiState = viewModel.uiState.collectAsState()
    // Bound method reference, so the click lambda always calls handleEvents on this viewModel
    // instance.
    val safeEventHandler = viewModel::handleEvents
    Column(modifier = Modifier.fillMaxSize()) {
        // Modifier order matters: padding comes before clip and background, so the 16dp margin
        // stays outside the white rounded area. heightIn keeps the card at least 400dp tall, and
        // wrapContentHeight still lets it grow past that.
        Column(
            Modifier
                .padding(all = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 400.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(color = Color.White)
        ) {
            Column {
                // Only the top corners are rounded, so the band follows the card's curved top
                // while its lower edge meets the image area straight.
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
                        text = stringResource(id = R.string.check_nol_card_scanning_title),
                        modifier = Modifier.padding(start = 12.dp),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 14.sp
                        )
                    )
                }
            }
            // Crop with full width fills the card edge to edge and trims any overflow instead of
            // leaving empty bars.
            Image(
                painter = painterResource(id = R.drawable.nol_scan_image),
                contentDescription = "scan",
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }
        Column(Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 24.dp)) {
            InfoComponent(infoId = R.string.check_nol_scanning_info)
        }

        // The event carries the enum constant's name as a String, so handleEvents has to match on
        // that text. Because enabled is fixed to true, the disabled colours below never show here.
        TextButton(
            onClick = { safeEventHandler(CommonEvent.ComponentClickedEvent(TopUpNolEvents.ScanButtonClicked.name)) },
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
                .fillMaxWidth()
                .height(46.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp), colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {
            TextButtonComponent(text = R.string.start_scanning_button)
        }
    }
}
