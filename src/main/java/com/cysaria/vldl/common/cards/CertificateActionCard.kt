/*
 * Renders a card for one vehicle license certificate: its name as a bold heading, its details in
 * smaller gray text, and a full-width primary button that passes the same certificate object back
 * through the callback. The card keeps no state of its own, so the caller owns the certificate
 * data and decides what applying does. A preview builds a sample certificate to show the layout.
 */
package com.cysaria.vldl.common.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateInfo
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.textColorGray
import com.cysaria.common.components.buttons.RtaOnePreviews

/**
 * The default callback does nothing, so a card built without one still shows the button, but
 * clicking it has no effect.
 */
@Composable
fun CertificateActionCard(
    certificateInfo: VehicleLicenseCertificateInfo,
    onApplyClicked: (info: VehicleLicenseCertificateInfo) -> Unit = {}
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = certificateInfo.name,
            Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            color = color_black,
            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp),
            textAlign = TextAlign.Start
        )

        Text(
            text = certificateInfo.details,
            Modifier.padding(16.dp,10.dp),
            color = textColorGray,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
            textAlign = TextAlign.Start
        )

        // The unnamed true is matched by position to the button's third parameter, which Kotlin
        // allows only because modifier and onClicked are in their declared positions.
        RtaPrimaryButtonLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onClicked = {
                onApplyClicked.invoke(certificateInfo)
            },
            true,
            text = stringResource(R.string.apply_btn_title),
        )
    }
}

@RtaOnePreviews
@Composable
private fun CertificateActionCardPreview() {
    // The trailing empty lambda fills onApplyClicked, and the sample fills only name and details
    // while its other fields are zero, empty or null.
    CertificateActionCard(
        VehicleLicenseCertificateInfo(
            0,
            "",
            "Vehicle Licensing Certificates",
            "",
            0,
            "This service enables you to apply for a clearance certificate " +
                    "indicating that the vehicle does not have any restrictions " +
                    "(vehicle mortgage) or traffic fines when issuing this certificate.",
            null
        )
    ) {}
}
