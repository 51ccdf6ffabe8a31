/*
 * Draws a vehicle license card with action icons laid over its top-right corner, plus an optional
 * add-to-wallet button below it. The function holds no state. It reads two UI state objects and
 * hands every tap back to the caller through its lambdas. The download icon always shows. The
 * history icon needs only a logged-in user. The wallet button needs both login and wallet support.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.cards.VehicleLicenseCard
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.VehicleLicenseCardModel
import com.cysaria.common.wallet.WalletScreenUiState

@Composable
fun LicenseCardBox(
    uiState: RenewVLPaymentStatusState,
    uiWalletState: WalletScreenUiState,
    downloadCard: () -> Unit,
    viewCard: () -> Unit,
    getVehicleWallet: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // A null card model falls back to a default-constructed VehicleLicenseCardModel, so
            // the card still renders rather than leaving the Box empty.
            VehicleLicenseCard(
                vehicleLicenseCardModel = uiState.vehicleLicenseCardModel ?: VehicleLicenseCardModel()
            )
            // Box stacks children in declaration order, so this column, aligned TopEnd and
            // declared after the card, is drawn on top of the card's corner.
            Column(
                modifier = Modifier
                    .padding(top = 10.dp, end = 20.dp)
                    .align(Alignment.TopEnd),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The download icon has no login or wallet condition. Its null contentDescription
                // gives it no accessibility label.
                Image(
                    modifier = Modifier
                        .size(32.dp)
                        .clickable {
                            downloadCard()
                        },
                    painter = painterResource(R.drawable.ic_download),
                    contentDescription = null
                )
                // The history icon fades in or out as isLoggedIn changes. Its 16 dp top padding
                // spaces it below the download icon.
                AnimatedVisibility(visible = uiState.isLoggedIn) {
                    Image(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .size(32.dp)
                            .clickable {
                                viewCard()
                            },
                        painter = painterResource(R.drawable.ic_payment_history),
                        contentDescription = null
                    )
                }
            }
        }
        //add to wallet
        AnimatedVisibility(visible = uiWalletState.isSupportingSamsungWallet && uiState.isLoggedIn) {
            // This row appears only when both flags are true. For example, a logged-in user on a
            // device without wallet support sees no button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The wallet image has a fixed 125 by 44 dp size and uses
                        // noRippleClickable rather than clickable, unlike the icons above.
                        Image(
                            painter = painterResource(id = R.drawable.add_to_samsung_wallet),
                            contentDescription = "samsung wallet",
                            modifier = Modifier
                                .width(125.dp)
                                .height(44.dp)
                                .noRippleClickable {

                                    getVehicleWallet()
                                }
                        )
                    }
                }
            }
        }
    }
}
