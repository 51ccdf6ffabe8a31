/*
 * Draws three title-and-value rows (owner name, mobile number and rtaUnifiedNo) taken from the
 * loadBasketResponse inside the current review state. The state's value is read during
 * composition, so a new ReviewSignatureState redraws the rows with fresh data. If the extra or its
 * basket response is null, nothing is drawn at all.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.RowText

internal class ReviewSignatureInfoContent(
    private val stateDelegate: State<ReviewSignatureState>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val vehicleRegistrationExtra = stateDelegate.value.vehicleRegistrationExtra
        // This early return emits no UI when either vehicleRegistrationExtra or its
        // loadBasketResponse is null, so the Column is never laid out empty.
        val vldlHistoryResponse =
            vehicleRegistrationExtra?.loadBasketResponse ?: return
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A missing ownerInfo or field becomes an empty string, so the row still shows its
            // title with a blank value.
            RowText(
                modifier = Modifier.height(42.dp),
                value = vldlHistoryResponse.ownerInfo?.englishCustomerName ?: "",
                title = stringResource(com.cysaria.common.R.string.common_name),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f)
            )
            RowText(
                modifier = Modifier.height(42.dp),
                value = vldlHistoryResponse.ownerInfo?.mobileNumber ?: "",
                title = stringResource(com.cysaria.common.R.string.common_mobile_number),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f)
            )
            // Unlike the two rows above, which use common strings, this title comes from the vldl
            // module's resources.
            RowText(
                modifier = Modifier.height(42.dp),
                value = vldlHistoryResponse.ownerInfo?.rtaUnifiedNo ?: "",
                title = stringResource(
                    com.cysaria.vldl.R.string.dl_step_iv_by_traffic_file_number_tab
                ),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f)
            )
        }
    }

}
