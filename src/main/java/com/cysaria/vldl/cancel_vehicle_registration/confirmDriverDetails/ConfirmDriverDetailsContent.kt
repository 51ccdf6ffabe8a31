/*
 * Draws the confirm-driver-details block as the content of a lazy list item: a bold heading, the
 * driver details taken from the screen extra, a spacer and, when a mobile number is present, a
 * read-only phone field. The class is a composable extension lambda on LazyItemScope, so it can be
 * passed wherever a lazy list expects item content. The scope argument itself is never used.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.driverDetail.TextFieldWithTitleUnSelectable

private class confirmDriverDetailsContent(private val extra: CancelVehicleRegistrationScreenExtra) :
    @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: androidx.compose.foundation.lazy.LazyItemScope) {
        Text(
            text = stringResource(R.string.spr_confirm_driver_details),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            color = pure_black_color, fontSize = 16.sp,
            style = RtaOneTheme.typography.bodyBold,
        )

        DriverDetailsView(extra)
        // A fixed 10 dp gap separates the details view from the optional phone field below it.
        Spacer(modifier = Modifier.height(10.dp))
        // Only a mobileNo equal to the empty string hides the phone field.
        if (extra.mobileNo != "") {
            // The number is passed as the placeholder, with an empty inputText and a click handler
            // that does nothing. The field therefore displays the value without holding any
            // editable text.
            TextFieldWithTitleUnSelectable(
                inputText = "",
                onCLick = {},
                title = stringResource(id = R.string.spr_drive_phone_number),
                placeholderText = extra.mobileNo.toString(),
                numberType = false,
                strokeColor = color_D3D4D4,
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Done,
                    ),
            )
        }
    }
}
