/*
 * Draws a white card with a fixed title, then one or two status lines chosen by a single flag. The
 * card holds no state and has no actions; the caller decides when the seller counts as signed.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R as CommonR
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_white
import com.cysaria.vldl.R

/**
 * The sales purchase agreement's signing status on the signature confirmation screen: until the
 * seller signs it awaits the seller; once signed, the seller's signature is noted and it awaits
 * the buyer.
 */
@Composable
fun SalesPurchaseAgreementCard(isSellerSigned: Boolean) {
    // The horizontal 16dp and vertical 12dp padding sit inside the white background.
    Column(
        Modifier
            .fillMaxWidth()
            .background(color_white)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // The title text comes from this module's resources, while the status lines below come
        // from the common module's resources.
        Text(
            text = stringResource(R.string.transfer_plate_sales_purchase_agreement),
            style = RtaOneTheme.typography.bodyBold
        )
        // The 8dp spacer separates the title from the status lines.
        Spacer(Modifier.height(8.dp))
        // isSellerSigned picks one of two states: true shows two lines (seller noted, awaiting
        // buyer), false shows one line (awaiting seller).
        if (isSellerSigned) {
            Text(
                text = stringResource(CommonR.string.spr_seller_signature_noted),
                style = RtaOneTheme.typography.bodyRegular
            )
            Text(
                text = stringResource(CommonR.string.transfer_plate_awaiting_buyer_confirmation),
                style = RtaOneTheme.typography.bodyRegular
            )
        } else {
            Text(
                text = stringResource(CommonR.string.transfer_plate_awaiting_seller_confirmation),
                style = RtaOneTheme.typography.bodyRegular
            )
        }
    }
}
