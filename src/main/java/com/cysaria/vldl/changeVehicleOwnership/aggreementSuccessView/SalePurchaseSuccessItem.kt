/*
 * Renders one lazy-list item for a completed sale-purchase agreement: a success card, a centred
 * caption for suggested services, and a service selection view. Content is an extension on
 * LazyItemScope, so it can only be called inside an item block, as SalePurchaseSuccessItems does.
 */
package com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SalePurchaseAgreementScreenViewExtra

class SalePurchaseSuccessItem(
    private val extra: SalePurchaseAgreementScreenViewExtra,
    private val onPurchaseReceiptButtonClicked: () -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        // The receipt callback is handed to the card unchanged; this class never invokes it
        // itself.
        SuccessViewCard(extra, onPurchaseReceiptButtonClicked)
        val selectServicesText = stringResource(R.string.spr_suggested_services_label)
        val textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            ),
            text = selectServicesText,
            style = textStyle,
            color = color_75787B,
            textAlign = TextAlign.Center
        )
        // Passes the three service callbacks defined in this package, in this order, plus the user
        // type from extra.
        SelectServiceView(SelectServiceApplyRegistration, SelectServiceApplyInspection, SelectServiceRefundInsurance, userType = extra.userType)
    }

}
