/*
 * Builds the Compose screen where the user picks kiosk delivery, with one layout for vehicles and
 * one for drivers. KioskMethodScreen chooses the layout from the role and passes the click
 * callback and enabled flag unchanged into it. Both layouts end in the shared ProceedButton, so
 * that flag and callback are what control the button. The vehicle layout also shows a bordered
 * kiosk-centres box built by KioskLocationBox. The driver layout instead shows a fixed list of
 * bullet options.
 */
package com.cysaria.vldl.common.kiosk

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.VLDLTypography
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.vldl.R
import com.cysaria.vldl.common.DeliveryMethodBoxInfo

@Composable
fun KioskMethodScreen(
    role: LicenceServiceRole,
    modifier: Modifier = Modifier,
    onProceedClicked: () -> Unit,
    isButtonEnabled: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only LicenceServiceRole.Vehicle gets the vehicle layout, and every other role value gets
        // the driver layout. Because isButtonEnabled defaults to false, the button stays disabled
        // unless the caller passes true.
        if (role == LicenceServiceRole.Vehicle) {
            VehicleKioskBox(
                onProceedClicked,
                isButtonEnabled,
            )
        } else {
            DriverKioskBox(
                onProceedClicked,
                isButtonEnabled,
            )
        }
    }
}

/**
 * Stacks the driver description, the bullet list and the proceed button from the top. It fills the
 * available height inside 16dp side padding.
 */
@Composable
fun DriverKioskBox(onProceedClicked: () -> Unit, isButtonEnabled: Boolean) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DeliveryMethodBoxInfo(
            modifier = Modifier.padding(top = 24.dp, bottom = 20.dp),
            boxDescription = stringResource(id = R.string.delivery_box_driver_text),
        )
        // Rows are aligned to the top so the icon sits level with the first bullet of the
        // multi-line text rather than centred on it.
        InfoComponent(
            content = {
                Text(
                    text = """
                    • Send me renewal/replacement reminder via SMS        
                    • Send me renewal/replacement reminder via Email
                    • Deactivate my old VLDL card                               
                    """.trimIndent(),
                )
            },
            rowVerticalAlignment = Alignment.Top,
        )
        ProceedButton(
            isButtonEnabled,
            onProceedClicked,
        )
    }
}

/**
 * With SpaceBetween, the location box stays at the top and the Box holding the description and
 * button is pushed to the bottom when the column has spare height.
 */
@Composable
fun VehicleKioskBox(onProceedClicked: () -> Unit, isButtonEnabled: Boolean) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        KioskLocationBox(
            title = stringResource(R.string.view_kiosk_centres_text),
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                )
                .height(42.dp)
                .fillMaxWidth(),
        ) {}
        // Keeps at least 50dp between the location box and the bottom block, even when there is no
        // spare height for SpaceBetween to share out.
        Spacer(modifier = Modifier.height(50.dp))
        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                DeliveryMethodBoxInfo(
                    boxDescription = stringResource(R.string.kiosk_vehicle_description_text),
                )
                ProceedButton(
                    isButtonEnabled,
                    onProceedClicked,
                )
            }
        }
    }
}

@Composable
fun KioskLocationBox(
    title: String,
    modifier: Modifier = Modifier,
    action: () -> Unit,
) {
    // The border uses the same 6dp corner radius as the proceed button, so the two controls match.
    Box(
        modifier = modifier
            .background(color_white)
            .clip(RoundedCornerShape(6.dp))
            .border(1.dp, color_171C8F, RoundedCornerShape(6.dp))
            .noRippleClickable {
                // Runs the caller's action on every tap; noRippleClickable supplies the tap
                // handling.
                action.invoke()
            },
        contentAlignment = Alignment.Center,
    ) {
        KioskTextRow(title)
    }
}

@Composable
fun ProceedButton(isButtonEnabled: Boolean, onProceedClicked: () -> Unit) {
    // When isButtonEnabled is false, the TextButton ignores taps and draws with color_CACBCB
    // behind color_gray_fonc content. Otherwise its background is color_171C8F.
    TextButton(
        onClick = { onProceedClicked.invoke() },
        modifier = Modifier
            .padding(top = 12.dp, bottom = 32.dp)
            .fillMaxWidth()
            .height(48.dp),
        enabled = isButtonEnabled,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color_171C8F,
            disabledBackgroundColor = color_CACBCB,
            disabledContentColor = color_gray_fonc,
        ),
    ) {
        // Kotlin's uppercase() converts without regard to the device locale, so the shared proceed
        // label renders the same in capitals on every device.
        Text(
            text = stringResource(
                id = com.cysaria.common.R.string.common_proceed_button_text,
            ).uppercase(),
            style = VLDLTypography.tab,

        )
    }
}
