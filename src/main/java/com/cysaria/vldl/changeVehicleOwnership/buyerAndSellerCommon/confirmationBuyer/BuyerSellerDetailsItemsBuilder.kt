/*
 * Adds one item to a lazy list that shows the vehicle details, followed by the other party's
 * details chosen by user type. The class is itself a function taking a LazyListScope, so an
 * instance can be passed wherever a lazy-list content lambda is expected. All values come from the
 * ConfirmBuyerViewRouteExtra given at construction.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.vldl.changeVehicleOwnership.common.CommonUiComponents
import com.cysaria.vldl.changeVehicleOwnership.common.SellerInfoDetailsView
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.ConfirmBuyerViewRouteExtra

class BuyerSellerDetailsItemsBuilder(
    private val extra: ConfirmBuyerViewRouteExtra
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            // The match is exact and case-sensitive, so a value such as "buyer" gets no heading
            // and no party details.
            if (extra.userType == "BUYER") {
                Text(
                    text = stringResource(id = R.string.spr_sales_purchase_agreement_desp),
                    modifier = Modifier.padding(16.dp),
                    color = pure_black_color,
                    fontSize = 16.sp,
                    style = RtaOneTheme.typography.bodyBold
                )
            }
            // If any of these fields is null, the string template renders it as the text "null"
            // rather than as blank.
            CommonUiComponents.VehicleDetailsView(
                make = "${extra.make}",
                model = "${extra.model}",
                year = "${extra.year}",
                color = "${extra.color}",
                plateNumber = "${extra.plateNumber}",
                plateCode = "${extra.plateCode}",
                chassisNumber = "${extra.chassisNumber}"
            )

            // A buyer sees the seller's details and a seller sees the buyer's details. Any other
            // userType shows only the vehicle details.
            if (extra.userType == "BUYER") {
                SellerInfoDetailsView(
                    name = "${extra.sellerName}",
                    nameInArabic = extra.sellerNameInArabic ?: "",
                    emiratesId = "${extra.emiratesId}",
                    contactNumber = "${extra.contactNumber}",
                    trafficFileNumber = "${extra.sellerTrafficFileNumber}",
                    nationality = "${extra.nationality}"
                )
            } else if (extra.userType == "SELLER") {
                CommonUiComponents.BuyerDetailsView(
                    name = "${extra.buyerNameInEnglish}",
                    mobileNumber = "${extra.buyerMobileNumber}",
                    arabicName = "${extra.buyerNameInArabic}",
                    trafficFileNumber = "${extra.buyerTrafficFileNumber}"
                )
            }
        }
    }

}
