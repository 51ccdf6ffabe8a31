/*
 * Shows the screen for the digital card delivery method, with content that depends on the licence
 * service role. The screen collects the view model's UI state, which sets whether the proceed
 * button is enabled, and passes that state down to the child composables. Clicks go to the caller
 * through onProceedClicked. When the screen leaves composition, it resets the view model's values.
 */
package com.cysaria.vldl.common.digitalcard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.vldl.R
import com.cysaria.vldl.common.DeliveryMethodBoxInfo

@Composable
fun DigitalCardMethodScreen(
    modifier: Modifier = Modifier,
    role: LicenceServiceRole,
    viewModel: DigitalCardViewModel,
    onProceedClicked: () -> Unit,
) {
    // collectAsState subscribes to uiState and recomposes this screen on each new emission, so
    // reading state.value below always picks up the latest DigitalCardState.
    val state = viewModel.uiState.collectAsState()

    // Keyed on Unit, this effect is set up once on entering composition. Its onDispose runs only
    // when the screen leaves composition, not on recomposition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.resetValues()
        }
    }

    Column(modifier = modifier) {
        // Any role other than Vehicle falls through to the driver content.
        if (role == LicenceServiceRole.Vehicle) {
            VehicleDigitalMethodContent(state = state.value, model = viewModel)
        } else {
            DriverDigitalMethodContent()
        }

        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
            Column() {
                // Only the Vehicle role gets the extra info text, placed above the proceed button.
                if (role == LicenceServiceRole.Vehicle) {
                    InfoComponent(
                        R.string.digital_card_vehicle_info_text,
                        rowVerticalAlignment = Alignment.Top,
                        boxModifier = Modifier.padding(start = 16.dp, top = 30.dp, end = 16.dp)
                    )
                }
                ProceedButton(state = state.value, onProceedClicked = onProceedClicked)
            }
        }
    }
}

@Composable
fun ProceedButton(
    state: DigitalCardState,
    modifier: Modifier = Modifier,
    onProceedClicked: () -> Unit,
) {
    // The enabled flag comes straight from the state, so the view model alone decides when
    // proceeding is allowed.
    val proceedButtonEnable = state.isProceedButtonEnable
    TextButton(
        onClick = onProceedClicked,
        modifier = modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp)
            .fillMaxWidth()
            .height(48.dp),
        enabled = proceedButtonEnable,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color_171C8F,
            disabledBackgroundColor = color_CACBCB,
            disabledContentColor = color_gray_fonc
        )
    ) {
        // The explicit text colour overrides the content colour from ButtonDefaults. Here the
        // enabled colour is white, and the disabled colour matches disabledContentColor.
        Text(
            text = stringResource(R.string.proceed_pay_text),
            color = if (state.isProceedButtonEnable) Color.White else color_gray_fonc,
            fontSize = 14.sp,
            fontWeight = FontWeight(700),
        )
    }
}

@Composable
private fun DriverDigitalMethodContent(
    modifier: Modifier = Modifier
) {
    // Reading LocalConfiguration makes this recompose when the configuration changes, such as on
    // rotation. For example, a screenHeightDp of 800 gives 800 × 0.12 = 96.0, which becomes 96 dp
    // of top padding.
    val configuration = LocalConfiguration.current
    // 12% of the screen height, truncated to whole dp
    val topPadding = (configuration.screenHeightDp * 0.12f).toInt()
    Column(modifier = modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)) {
        DeliveryMethodBoxInfo(boxDescription = stringResource(R.string.delivery_box_driver_text))
        // The computed padding pushes the driver description down in proportion to the screen
        // height instead of by a fixed offset.
        InfoComponent(
            R.string.digital_card_driver_description_text,
            rowVerticalAlignment = Alignment.Top,
            boxModifier = Modifier.padding(top = topPadding.dp)
        )
    }
}

@Composable
private fun VehicleDigitalMethodContent(
    modifier: Modifier = Modifier,
    state: DigitalCardState,
    model: DigitalCardViewModel
) {
    Column(modifier = modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)) {
        DeliveryMethodBoxInfo(boxDescription = stringResource(R.string.delivery_box_vehicle_text))
    }
}
