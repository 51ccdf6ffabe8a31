/*
 * Fills a LazyColumn for the payment success screen with one item holding a success card followed
 * by at most one info block. The displayInfo flag and the extra's userType choose between plain
 * buyer text, seller text with a tappable link that opens plate-center selection, or nothing.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments.paymmentSuccessScreen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.cards.GenericInfoComponent
import com.cysaria.common.cards.GenericInfoComponentWithClickableText
import com.cysaria.common.components.data.Margin
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PaymentSuccessScreenViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateCenterSelectionViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateCenterSelectionViewRoute

/**
 * The five inputs are captured at construction, and the NavController is used only by the seller
 * link.
 */
internal class ScreenContentLazyColumnLambda(private val extra: PaymentSuccessScreenViewExtra, private val viewState: PaymentSuccessScreenViewState, private val onPaymentReceiptButtonClicked: () -> Unit, private val displayInfo: Boolean, private val navController: NavController) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The card and the info block share one item, so they scroll as a single list entry.
        lazyColumn.item {
            SuccessViewCard(
                extra,
                viewState,
                onPaymentReceiptButtonClicked
            )
            // displayInfo wins over user type, so the buyer text shows even for SELLER; when it is
            // false, any userType other than exactly "SELLER" shows no info block.
            if (displayInfo){
                GenericInfoComponent(
                    infoId = com.cysaria.common.R.string.spr_info_text_buyer_payment,
                    margin = Margin(
                        start = 16, end = 16,
                        top = 6, bottom = 0
                    )
                )
            } else if (extra.userType == "SELLER") {
                // The seller block uses 12sp black text and a bottom margin of 10 instead of 0,
                // and a tap navigates with an extra built from an empty string.
                GenericInfoComponentWithClickableText(
                    infoId = com.cysaria.common.R.string.spr_info_text_seller_payment,
                    infoIdClickable = com.cysaria.common.R.string.spr_info_text_seller_payment_center_list,
                    textStyle = RtaOneTheme.typography.bodyRegular.copy(
                        color = RtaOneTheme.colors.pureBlackColor,
                        fontSize = 12.sp
                    ),
                    margin = Margin(
                        start = 16, end = 16,
                        top = 6, bottom = 10
                    ),
                    onClickInfoText = {
                        PlateCenterSelectionViewRoute.navigateTo(
                            navController = navController,
                            extra = PlateCenterSelectionViewExtra("")
                        )
                    }
                )
            }
        }
    }
}
