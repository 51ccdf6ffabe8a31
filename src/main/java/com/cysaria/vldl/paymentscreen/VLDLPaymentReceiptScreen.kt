/*
 * Shows a fixed-success payment receipt built from two sources. The view model's uiState provides
 * the loader flag and the receipt rows. The DeliveryManager singleton supplies the total amount
 * and the service role. The navController is handed to the view model on first composition, and
 * both Done and system back then go through the view model's navigateToMainService. Inside a
 * loader wrapper, a scrolling column shows the status card, the white receipt block, an optional
 * download link and the Done button, in that order.
 */
package com.cysaria.vldl.paymentscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.PaymentResultStatusTopCardView
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.toFormattedCurrencyString
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.vldl.manager.DeliveryManager

/**
 * The licence payment's receipt: the rows that the view model built from DeliveryManager (reference
 * or ticket number, delivery method, address) and the amount paid. A vehicle licence's receipt can
 * be downloaded; Done and system back reset the delivery data and return to the service details.
 */
@Composable
fun VLDLPaymentReceiptScreen(viewModel: PaymentViewModel, navController: NavController) {
    // Each new uiState emission recomposes the screen, which updates the loader and the receipt
    // rows.
    val viewState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // The view model navigates with this controller later, so it is set once when the screen first
    // enters composition; a tap can't happen before that first composition.
    LaunchedEffect(Unit) {
        viewModel.initNavController(navController)
    }
    // System back is intercepted and routed through the same view model call as Done, rather than
    // simply popping the back stack.
    BackPressHandler {
        viewModel.navigateToMainService()
    }
    // The loader wraps the whole scaffold and is driven by viewState.loader, for example while a
    // receipt download is running.
    CustomLoaderComponent(showLoader = viewState.loader) {
        Scaffold(backgroundColor = color_F6F6F6) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = 16.dp, vertical = 32.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // The status is hard-coded to SUCCESS; nothing on this screen reads a payment
                // outcome.
                PaymentResultStatusTopCardView(
                    paymentStatus = PaymentResultStatus.SUCCESS,
                    statusMessage = stringResource(R.string.spr_payment_success_message)
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(pure_white_color)
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    // Each row's title is an optional string resource id and its value an optional
                    // string; a null in either shows as empty text rather than dropping the row,
                    // and a null list shows no rows.
                    viewState.paymentReceiptData.orEmpty().forEach { row ->
                        RowText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 6.dp),
                            title = row.title?.let { stringResource(it) }.orEmpty(),
                            value = row.value.orEmpty()
                        )
                    }
                    // The total comes straight from the shared DeliveryManager instance, not from
                    // viewState; a null fineAmount leaves out the total row.
                    DeliveryManager.instance.fineAmount?.let {
                        RowText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 6.dp),
                            title = stringResource(R.string.spr_total_amount),
                            value = it.toFormattedCurrencyString()
                        )
                    }
                }
                // Only the Vehicle role gets the download link; getReceipt takes the composition's
                // context.
                if (DeliveryManager.instance.role == LicenceServiceRole.Vehicle) {
                    TextButton(
                        modifier = Modifier.padding(top = 8.dp),
                        onClick = { viewModel.getReceipt(context) }
                    ) {
                        Text(
                            text = stringResource(R.string.transfer_plate_download_receipt),
                            color = color_171C8F,
                            style = RtaOneTheme.typography.body1Bold
                        )
                    }
                }
                // The 24dp spacer separates the receipt block from the Done button.
                Spacer(modifier = Modifier.height(24.dp))
                RtaOneTextButton(
                    PrimaryButton(
                        onClick = { viewModel.navigateToMainService() },
                        enabled = true,
                        text = stringResource(R.string.common_done_button)
                    )
                )
            }
        }
    }
}
