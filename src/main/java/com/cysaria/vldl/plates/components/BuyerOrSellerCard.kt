/*
 * Renders a titled card of buyer or seller details in which each row pairs a label with a value
 * passed through applyMask, using the mask the caller picks for that field. userType decides the
 * name label and which rows appear. When infoTextVisible is true, a success alert under the rows
 * reports who signed and on what date. A private preview composes the card in its seller form with
 * filler data.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp

import com.cysaria.common.R as CommonR
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.RowText
import com.cysaria.common.components.snackbar.AlertSnackbarBoxLayout
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.constants.transferServiceConstants.MaskType
import com.cysaria.vldl.plates.models.BuyerSellerDetails
import com.cysaria.vldl.plates.utils.applyMask

/**
 * Takes one MaskType per field, so the caller controls how much of the name, phone, traffic file
 * and nationality is hidden. Null and empty userType fall through to the buyer layout.
 */
@Suppress("LongParameterList")
@Composable
fun BuyerSellerCard(
    state: BuyerSellerDetails,
    maskName: MaskType,
    maskPhone: MaskType,
    maskTrafficFile: MaskType,
    maskNationality: MaskType,
    changeBuyer: () -> Unit,
    text: String,
    infoTextVisible: Boolean? = false,
    buyerName: String? = "",
    agreementDate: String? = "",
    userType: String? = ""
) {
    // The context is captured here because the remember block below is not composable, so
    // stringResource cannot be called inside it.
    val context = LocalContext.current
    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
        // The label is recomputed only when userType changes. "SELLER" gives the seller-name
        // label, "COMPANY" gives the common generic name label, and any other value, including
        // null, gives the buyer-name label.
        val userName = remember(userType) {
            when (userType) {
                "SELLER" -> context.getString(R.string.transfer_plate_seller_name)
                "COMPANY" -> context.getString(CommonR.string.label_name)
                else -> context.getString(R.string.transfer_plate_buyer_name)
            }
        }
        RtaCardWithTitle(title = text) {
            // Only companies get a buyer-type row, and its value is never masked.
            if (userType == "COMPANY") RowText(
                title = stringResource(id = R.string.transfer_plate_buyer_type),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                value = applyMask(state.buyerType, MaskType.NONE),
                rowArrangement = Arrangement.SpaceBetween
            )
            RowText(
                title = userName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                value = applyMask(state.buyerName, maskName),
                rowArrangement = Arrangement.SpaceBetween
            )
            // Nationality is left out for companies.
            if (userType != "COMPANY") RowText(
                title = stringResource(id = R.string.transfer_plate_seller_nationality),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                value = applyMask(state.nationality, maskNationality),
                rowArrangement = Arrangement.SpaceBetween
            )
            RowText(
                title = stringResource(id = R.string.transfer_plate_seller_traffic_file),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                value = applyMask(state.trafficFile, maskTrafficFile),
                rowArrangement = Arrangement.SpaceBetween
            )
            // For companies the phone is always shown unmasked, whatever maskPhone says.
            RowText(
                title = stringResource(id = R.string.transfer_plate_mobile_no),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                value = applyMask(state.phoneNumber, if (userType == "COMPANY") MaskType.NONE else maskPhone),
                rowArrangement = Arrangement.SpaceBetween
            )
            // Comparing with true treats the default false and a null value alike, so the alert is
            // hidden in both cases.
            if (infoTextVisible == true) {
                // Null parts become empty strings. There is no separator between the signed-on
                // text and the date, so buyerName "A" with date "D" gives "A " + signed-on text +
                // "D".
                val annotatedString = buildAnnotatedString {
                    append(buyerName.orEmpty())
                    append(" ")
                    append(stringResource(R.string.transfer_plate_buyer_signed_on))
                    append(agreementDate.orEmpty())
                }
                // This line is reached only when infoTextVisible is true, so the alert is always
                // composed as visible here.
                AnimatedVisibility(visible = infoTextVisible) {
                    AlertSnackbarBoxLayout(
                        modifier = Modifier.padding(vertical = 4.dp),
                        message = annotatedString.toString(),
                        alertSnackbarType = AlertSnackbarType.SUCCESS,
                        showSnackbar = true
                    )
                }
            }
        }
    }
}

/**
 * Shows the seller variant with the name masked in the middle and the other masked fields fully
 * masked. infoTextVisible keeps its default, so the signed-on alert does not appear.
 */
@Composable
private fun PreviewBuyerSellerCard() {
    val details = BuyerSellerDetails(
        buyerName = generateLoremIpsum(2),
        nationality = generateLoremIpsum(1),
        trafficFile = generateLoremIpsum(1),
        phoneNumber = generateLoremIpsum(1)
    )
    Column(modifier = Modifier.padding(16.dp)) {
        BuyerSellerCard(
            state = details,
            maskName = MaskType.MIDDLE,
            maskPhone = MaskType.ALL,
            maskTrafficFile = MaskType.ALL,
            maskNationality = MaskType.ALL,
            changeBuyer = {},
            text = "Seller",
            userType = "SELLER"
        )
    }
}
