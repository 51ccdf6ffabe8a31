/*
 * Renders two pieces of a vehicle licence renewal payment status screen: a row naming how the
 * plate is delivered, and a card for the chosen service center. DeliveryMethodSection reads only
 * the basket criteria of a RenewVehicleExtra. CenterDetailsLayout reads the selected center from
 * RenewVLPaymentStatusState and shows its map, name and working hours, plus a directions button
 * that hands the center's name to an external map app.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.payment.RowTextItemLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.RenewVLDeliveryType
import com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter.MainMapView
import com.cysaria.common.components.ExpandableCard

/**
 * The label is settled in three passes. A set plateCenter gives the center title, a PDS delivery
 * type then overrides it with courier, and the digital label is used only when neither holds. So a
 * center together with PDS shows courier, and a null basketCriteria fails both checks and shows
 * digital.
 */
@Composable
fun DeliveryMethodSection(data: RenewVehicleExtra) {
    RowTextItemLayout(
        title = stringResource(R.string.delivery_method_text),
        value = run {
            var value =
                if (data.basketCriteria?.plateCenter != null) stringResource(R.string.renew_vl_center_title) else ""
            // Compares against the enum's name, so plateDeliveryType must hold exactly that string
            // for the courier label to appear.
            if (data.basketCriteria?.plateDeliveryType == RenewVLDeliveryType.PDS.name) {
                value = stringResource(R.string.courier_text)
            }
            // Neither a center nor courier delivery means the plate is digital
            if (data.basketCriteria?.plateCenter == null && data.basketCriteria?.plateDeliveryType != RenewVLDeliveryType.PDS.name)
                value = stringResource(com.cysaria.common.R.string.delivery_method_digital_tab)
            value
        })
}

@Composable
fun CenterDetailsLayout(uiState: RenewVLPaymentStatusState) {
    // Read during composition because the click lambda below runs outside it and cannot look up
    // composition locals itself.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        // With no selected center the outer Column stays empty, so nothing is drawn.
        uiState.selectedCenter?.let {
            RtaCardWithTitle(
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .wrapContentHeight(),
                title = stringResource(R.string.vr_center_details_title)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(bottom = 20.dp)
                ) {
                    MainMapView(it)
                    Column(modifier = Modifier.wrapContentHeight()) {
                        Text(
                            text = it.locationName.localizedName ?: "",
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                            color = RtaOneTheme.colors.pureBlackColor,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                        )
                        // The collapsed header shows only the first time entry. With an empty
                        // times list it ends in a trailing space.
                        ExpandableCard(
                            header = stringResource(com.cysaria.common.R.string.common_working_hours) + " " +
                                    (it.times.firstOrNull()?.time?.localizedName ?: "")
                        ) {
                            // Expanding lists every entry, including the first one already shown
                            // in the header.
                            it.times.forEach { centerTime ->
                                Text(text = centerTime.time.localizedName ?: "")
                            }
                        }
                        RtaOneTextButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .padding(bottom = 8.dp)
                        ) { PrimaryButton(text = stringResource(com.cysaria.common.R.string.action_get_directions), enabled = true, onClick = {
                            // Opens the selected center in the device's map application
                            uiState.selectedCenter?.let { center ->
                                val query = Uri.encode(center.locationName.localizedName ?: "")
                                // The 0,0 coordinates leave the search to the query text, which
                                // Uri.encode escapes. For example, "Main Centre" is sent as
                                // "Main%20Centre". A null name sends an empty query.
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$query")))
                            }
                        }) }
                    }
                }
            }
        }
    }
}
