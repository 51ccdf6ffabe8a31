/*
 * Draws the header area of a licence service step: a title picked by getTopText from the step and
 * role, then a guest subtitle block or a bordered summary card. Which parts appear depends on
 * currentStep, the role passed in, and login and role state read from the shared
 * DeliveryManager.instance singleton during composition. The card shows either the driver summary
 * or the vehicle selected in VehicleManager.instance.
 */
package com.cysaria.vldl.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.vldl.DriverBoxInfo
import com.cysaria.common.components.vldl.VehicleBoxInfo
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.vldl.R
import com.cysaria.vldl.manager.DeliveryManager

/**
 * Shows the title for every step. Identity verification adds the guest block only when no user is
 * logged in. Every other step adds the summary card.
 */
@Composable
fun LicenseDeliveryMethodInfoBox(
    modifier: Modifier = Modifier,
    role: LicenceServiceRole,
    currentStep: LicenseServiceStep
) {
    Column(
        modifier = modifier.padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        Text(
            text = stringResource(id = getTopText(role, currentStep)),
            modifier = Modifier.padding(start = 16.dp),
            textAlign = TextAlign.Start,
            style = RtaOneTypography().subTitleBold.copy(
                fontSize = 16.sp,
                lineHeight = 19.sp
            )
        )
        // A logged-in user on the identity verification step sees only the title. A guest on that
        // step also gets the subtitle from GuestTopTitle.
        if (!DeliveryManager.instance.isUserLoggedIn && currentStep == LicenseServiceStep.IdentityVerification){
            GuestTopTitle()
        }

        // The card is skipped during identity verification. On every other step it is drawn with a
        // white fill and a 6 dp rounded light border.
        if (currentStep != LicenseServiceStep.IdentityVerification) {

            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 24.dp)
                    .fillMaxWidth()
                    .background(color = color_white)
                    .border(1.dp, color = color_DDDDDE, shape = RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.Center
            ) {

                if (role == LicenceServiceRole.Driver) {
                    DriverBoxInfo()
                }else {
                    // For a non-driver role on the VehicleList step, the bordered Box is still
                    // drawn but has no child content.
                    if (currentStep != LicenseServiceStep.VehicleList)
                        // The vehicle comes from the VehicleManager singleton at composition time,
                        // not from a parameter.
                        VehicleBoxInfo(VehicleManager.instance.selectedVehicle)
                }
            }
        }

    }
}

/**
 * Picks its texts from DeliveryManager.instance.role rather than from the role given to
 * LicenseDeliveryMethodInfoBox. Any role other than Driver gets the identify subtitle, and only
 * Vehicle also gets the grey 11 sp description.
 */
@Composable
fun GuestTopTitle() {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp)
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            if (DeliveryManager.instance.role == LicenceServiceRole.Driver)
                stringResource(id = R.string.identity_verification_subtitle_proceed_text)
            else
                stringResource(id = R.string.step_identify_subtitle),
            style = RtaOneTypography().subTitleBold.copy(
                fontSize = 15.sp,
                lineHeight = 16.8.sp,
            )

        )
        if (DeliveryManager.instance.role == LicenceServiceRole.Vehicle)
            Text(
                stringResource(id = R.string.identify_vehicle_description_message),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = color_53565A, fontSize = 11.sp
                )
            )
    }
}

/**
 * Returns a string resource id, not text. For example, Payment gives payment_summary_text whatever
 * the role. A step not listed gives collection_method_text for Driver and delivery_method_text for
 * any other role.
 */
fun getTopText(role: LicenceServiceRole, currentStep: LicenseServiceStep): Int {
    return when (currentStep) {
            LicenseServiceStep.VehicleList -> R.string.vl_step_vehicle_info_title
            LicenseServiceStep.Payment -> R.string.payment_summary_text
            LicenseServiceStep.IdentityVerification -> R.string.step_identify_title
            else -> {
                if (role == LicenceServiceRole.Driver)
                    R.string.collection_method_text
                else
                    R.string.delivery_method_text
            }
        }
    
}
