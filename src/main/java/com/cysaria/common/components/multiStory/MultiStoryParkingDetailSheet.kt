/*
 * Builds a scrollable detail sheet for one multi-story car park from the zone data, two ticket
 * responses and the payment methods. It holds no state of its own. Every action goes out through a
 * callback, and the switch only shows the autoPaymentDeductionEnabledMSCP string the caller passes
 * back in. The ticket chosen at the top decides two things: whether the plate and renewal block
 * appears, and whether check-out is enabled.
 */
package com.cysaria.common.components.multiStory

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.MediumOutlineButton
import com.cysaria.common.components.PaymentOptionData
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.dao.SortedMultiStoryInfo
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.pure_black_color

/** The string ids the detail sheet shows; each module passes its own texts. */
data class DetailsSheetStringMSCP(
    @StringRes val mscpInfoMsg: Int,
    @StringRes val mscpTARIFF_PER_HOUR: Int,
    @StringRes val mscpPARKING_TIMING: Int,
    @StringRes val mscpCHECKOUT_AND_PAY: Int,
    @StringRes val mscpPLATE_NUMBER: Int,
    @StringRes val mscpMANAGE_AUTO_RENEWAL: Int,
    @StringRes val mscpMANAGE_AUTO_RENEWAL_DESC: Int,
    @StringRes val mscpAUTO_RENEWAL_TEXT: Int,
    @StringRes val mscpLowBalanceText: Int,
)

/**
 * Details of one multi-story car park: name, distance and directions, tariff and timing; for the
 * vehicle parked there (ticketInfo, else selectedMSCP, when it carries a ticket number) its plate,
 * entry time, the auto-payment switch ("Y"/"true" is on) and check-out-and-pay. The first payment
 * method's balance (in fils) is shown, with the low-balance text and a top-up button when that
 * method is low.
 */
@Composable
fun MultiStoryParkingDetailSheet(
    onClose: () -> Unit,
    onCheckOutClick: () -> Unit,
    selectedMSCP: ActiveTicketMultiStoryResponse,
    zoneInfo: SortedMultiStoryInfo,
    currentLat: Double?,
    currentLong: Double?,
    paymentMethods: List<PaymentOptionData>,
    ticketInfo: ActiveTicketMultiStoryResponse,
    autoPaymentDeductionEnabledMSCP: String,
    onCheckedChange: (Boolean) -> Unit,
    stringValues: DetailsSheetStringMSCP,
    onClickTopUp: () -> Unit,
    onClickEnable: () -> Unit,
    onClickDirection: () -> Unit,
) {
    /**
     * ticketInfo is checked first, so it wins when both responses carry a ticket number. When
     * neither does, ticket is null.
     */
    val ticket = listOf(ticketInfo, selectedMSCP).firstOrNull { it.mscpTicketNumber.isNotEmpty() }
    /**
     * The label and value styles are shared by every DetailRow and text line in the sheet.
     */
    val label = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
    val value = RtaOneTheme.typography.semiBoldHeading.copy(color = pure_black_color, fontSize = 14.sp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(zoneInfo.zoneName.orEmpty(), style = value.copy(fontSize = 16.sp))
        Text(stringResource(stringValues.mscpInfoMsg), style = label)
        if (currentLat != null && currentLong != null) {
            // The calDistance result is divided by 1000 and printed with two decimals, so 2345.0
            // shows as "2.35 km". The line is skipped when either coordinate is null.
            Text("%.2f km".format(zoneInfo.calDistance(currentLat, currentLong) / 1000), style = label)
        }
        RtaOneTextButton(MediumOutlineButton(onClick = onClickDirection, enabled = true, text = stringResource(R.string.mscp_directions)))
        DetailRow(stringResource(stringValues.mscpTARIFF_PER_HOUR), zoneInfo.feePerHour.orEmpty(), label, value)
        DetailRow(stringResource(stringValues.mscpPARKING_TIMING), zoneInfo.timing.orEmpty(), label, value)
        ticket?.let {
            // The plate code and number are joined with a space. trim drops the leading space when
            // the code is null, so null and "12345" give "12345".
            DetailRow(stringResource(stringValues.mscpPLATE_NUMBER), "${it.plateCode.orEmpty()} ${it.plateNumber}".trim(), label, value)
            DetailRow(stringResource(R.string.mscp_checkin_time), it.formatCaptureTime, label, value)
            Text(stringResource(stringValues.mscpMANAGE_AUTO_RENEWAL), style = value)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(stringValues.mscpMANAGE_AUTO_RENEWAL_DESC), style = label, modifier = Modifier.weight(1f))
                // Only the exact strings "Y" and "true" show the switch as on; "y", "TRUE" or an
                // empty string show it as off. Toggling only calls onCheckedChange, so the switch
                // changes only once the caller supplies a new string.
                Switch(
                    checked = autoPaymentDeductionEnabledMSCP == "Y" || autoPaymentDeductionEnabledMSCP == "true",
                    onCheckedChange = onCheckedChange
                )
            }
            // This button is separate from the switch and runs onClickEnable whatever the switch
            // shows.
            RtaOneTextButton(MediumOutlineButton(onClick = onClickEnable, enabled = true, text = stringResource(stringValues.mscpAUTO_RENEWAL_TEXT)))
        }
        // Only the first payment method is shown, and an empty list shows neither balance nor
        // top-up. The price is divided by 100, so 12550 is shown as 125.50 after the currency
        // text.
        paymentMethods.firstOrNull()?.let { method ->
            DetailRow(stringResource(R.string.available_balance), stringResource(R.string.common_aed) + " " + "%.2f".format(method.price / 100.0), label, value)
            // isLowBalance is taken from the method as given and is not computed here.
            if (method.isLowBalance) {
                Text(stringResource(stringValues.mscpLowBalanceText), style = label.copy(color = color_E71425))
                RtaOneTextButton(MediumOutlineButton(onClick = onClickTopUp, enabled = true, text = stringResource(R.string.common_top_up)))
            }
        }
        Spacer(Modifier.height(8.dp))
        // Enabled only when a ticket was found above, so without a ticket number the sheet can be
        // read but not checked out.
        RtaOneTextButton(PrimaryButton(onClick = onCheckOutClick, enabled = ticket != null, text = stringResource(stringValues.mscpCHECKOUT_AND_PAY)))
        RtaOneTextButton(MediumOutlineButton(onClick = onClose, enabled = true, text = stringResource(R.string.common_close)))
    }
}

/**
 * A title at the start and its value at the end of a full-width row, used for every labeled fact
 * in the sheet.
 */
@Composable
private fun DetailRow(title: String, text: String, titleStyle: androidx.compose.ui.text.TextStyle, textStyle: androidx.compose.ui.text.TextStyle) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title, style = titleStyle)
        Text(text, style = textStyle)
    }
}
