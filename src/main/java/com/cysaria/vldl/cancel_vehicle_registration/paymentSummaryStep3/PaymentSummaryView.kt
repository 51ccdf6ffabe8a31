/*
 * Renders the payment summary step of a registration cancellation flow as a Compose screen. The
 * public PaymentSummaryScreenView collects the view model's state and passes it, with the
 * navigation extra, to a private overload that picks a title and builds a Scaffold. A full-screen
 * loader is shown while the state's loader flag is set. Everything the content shows (fines,
 * certificate fees and the total) comes from the extra's userJourneyInvoice, not from the view
 * model state. The Pay button forwards a fresh extra only when an invoice exists and its total due
 * is not exactly 0.0.
 */
package com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.Color_E8E8F4
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.common.StepperForCancelRegistration

/**
 * Entry composable. The view model defaults to a Hilt-provided instance, so callers normally pass
 * only the callbacks and the extra.
 */
@Composable
fun PaymentSummaryScreenView(
    vm: PaymentSummaryVM = hiltViewModel(),
    onClickBackButton: () -> Unit,
    onClickNextButton: (extra: CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra

) {
    // Delegating through collectAsState recomposes this function whenever uiState emits, which
    // keeps the loader visibility current.
    val uiState by vm.uiState.collectAsState()
    PaymentSummaryScreenView(
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton,
        extra = extra,
        vm = vm,
        state = uiState
    )

    // Shown only while uiState.loader is true and emitted after the screen content. Its visibility
    // is driven by the view model state, while the rest of the screen is driven by the extra.
    AppLoaderLayout(
        isFullScreen = true,
        isVisible = uiState.loader
    )
}

@Composable
private fun PaymentSummaryScreenView(
    onClickBackButton: () -> Unit,
    onClickNextButton: (extra: CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    vm: PaymentSummaryVM,
    state: PaymentSummaryState,
) {

    // POSSESSIONS wins regardless of export type. Otherwise EXPORT_TO_EMIRATE selects the
    // other-emirates title, and any other value falls to the outside-UAE title, including a null
    // loadJourneyResponse or criteria. For example, serviceType "CANCEL" with exportType null
    // shows the outside-UAE title.
    val title = if (extra.serviceType == "POSSESSIONS")
        R.string.spr_possession_title
    else if (extra.loadJourneyResponse?.applicationCriteria?.exportType == "EXPORT_TO_EMIRATE")
        R.string.spr_cancel_transfer_to_other_emirates
    else
        R.string.spr_export_outside_uae

    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = title),
                leftIcon = R.drawable.ic_back,
                onNavigationUp = onClickBackButton,
                backgroundColor = COLOR_BACKGROUND_GRAY,
            )
        },
        backgroundColor = COLOR_BACKGROUND_GRAY,
        content = {
            ScreenContent(
                onClickNextButton= onClickNextButton,
                extra = extra,
            )
        }
    )
}

@Composable
private fun ScreenContent(
    onClickNextButton: (extra: CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra
) {
    // Read here because LocalContext can only be read in composition, not inside the onClick
    // lambda that shows the Toast.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        /** stepper View **/
        StepperForCancelRegistration(title = R.string.spr_text_step_1, currentStep = 4)

        // Weights 0.87 and 0.13 split the height left under the stepper, so the scrollable summary
        // and the button box together fill the screen and the button stays in view.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(0.87f)
                .verticalScroll(rememberScrollState()),
        ) {
            Text(
                text = stringResource(id = R.string.spr_text_step_2),
                modifier = Modifier.padding(16.dp),
                color = pure_black_color,
                fontSize = 16.sp,
                style = RtaOneTheme.typography.bodyBold
            )
            // A card appears only when its list is non-null and non-empty. A null invoice hides
            // both the fines card and the fee card.
            if (extra.userJourneyInvoice?.invoice?.finesDetails.isNullOrEmpty().not()){
                FineDetailView(extra = extra)
            }
            if (extra.userJourneyInvoice?.invoice?.certificateDetails.isNullOrEmpty().not()){
                FeeDetailView(extra = extra)
            }
            // The total row is always drawn, even when neither detail card is shown.
            TotalAmountView(extra = extra)
        }
        Box(
            modifier = Modifier
                .padding(16.dp)
                .weight(0.13f)
        ) {
            RtaOneTextButton(
                data = PrimaryButton(
                    onClick = {
                        if ( extra.userJourneyInvoice != null ){

                            // totalAmountDue is nullable, so a missing invoice or summary gives
                            // null, and null != 0.0 is true. Navigation then proceeds. Only an
                            // exact 0.0 reaches the Toast branch.
                            if (extra.userJourneyInvoice?.invoice?.invoiceSummary?.totalAmountDue != 0.0){
                                // Only serviceType, userJourneyInvoice and loadJourneyResponse are
                                // copied into the new extra passed to the next screen.
                                onClickNextButton(
                                    CancelVehicleRegistrationScreenExtra(
                                        serviceType = extra.serviceType,
                                        userJourneyInvoice = extra.userJourneyInvoice ,
                                        loadJourneyResponse = extra.loadJourneyResponse
                                    )
                                )
                            }else{
                                // Short Toast shown when the amount due is exactly zero. The
                                // message comes from the vldl module's resources rather than
                                // common's.
                                Toast.makeText(
                                    context,
                                    context.getString(com.cysaria.vldl.R.string.spr_your_amount_is_must_be_bigger_then_0_0),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        }
                    },
                    enabled = true,
                    text = stringResource(id = com.cysaria.vldl.R.string.spr_pay)
                ),
            )
        }
    }
}

@Composable
private fun FineDetailView(extra: CancelVehicleRegistrationScreenExtra) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        shape = RoundedCornerShape(6.dp)
    ) {
        Column {
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp, top = 4.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(Color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(id = com.cysaria.vldl.R.string.spr_fines),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
                )
            }
            // remember has no key, so the list is taken from the extra on first composition and
            // reused afterwards. A different extra passed in a later recomposition does not change
            // the rows.
            val list = remember {
                extra.userJourneyInvoice?.invoice?.finesDetails?.toList() ?: emptyList()
            }

            Column(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()){
                // map is used only to emit one row per fine; its result is discarded. Each row
                // puts the description at the start and "AED " plus originalAmount at the end.
                list.map {
                    Row(modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        Text(text = "${it.description}",
                            modifier = Modifier.padding(start = 16.dp),
                            color = RtaOneTheme.colors.pureBlackColor,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize= 12.sp))
                        // The weighted spacer takes all free width, pushing the amount to the
                        // trailing edge however short the description is.
                        Spacer(modifier = Modifier.weight(1f))

                        Text(text = "AED ${it.originalAmount}",
                            modifier = Modifier.padding(end = 16.dp),
                            color = RtaOneTheme.colors.pureBlackColor,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyBold.copy(fontSize= 12.sp))
                    }
                }
            }
        }
    }
}

@Composable
private fun FeeDetailView(extra: CancelVehicleRegistrationScreenExtra) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        shape = RoundedCornerShape(6.dp)
    ) {
        Column {
            // Uses the same branch order as the screen title (POSSESSIONS first, then
            // EXPORT_TO_EMIRATE, then the fallback), but selects the matching fee heading
            // resources.
            val title=if (extra.serviceType == "POSSESSIONS")
                R.string.spr_possession_fee
            else if (extra.loadJourneyResponse?.applicationCriteria?.exportType == "EXPORT_TO_EMIRATE")
                R.string.spr_cancel_transfer_to_other_emirates_fee
            else
                R.string.spr_export_outside_uae_fee
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp, top = 4.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(Color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = String.format(stringResource(id = title),stringResource(id = R.string.spr_cancel_transfer_fee)),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
                )
            }
            // Also keyless, so the certificate rows are fixed at first composition, like the fines
            // list.
            val list = remember {
                extra.userJourneyInvoice?.invoice?.certificateDetails?.toList() ?: emptyList()
            }
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()){
                list.map {
                    Row(modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        Text(text = "${it.description}",
                            modifier = Modifier.padding(start = 16.dp),
                            color = RtaOneTheme.colors.pureBlackColor,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize= 12.sp))
                        Spacer(modifier = Modifier.weight(1f))

                        // Shows amountDue as is, with no "AED " prefix, unlike the fine rows,
                        // which show originalAmount.
                        Text(text = "${it.amountDue}",
                            modifier = Modifier.padding(end = 16.dp),
                            color = RtaOneTheme.colors.pureBlackColor,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyBold.copy(fontSize= 12.sp))
                    }
                }
            }
        }
    }
}

@Composable
private fun TotalAmountView(extra: CancelVehicleRegistrationScreenExtra) {
    Box(
        modifier = Modifier
            .padding(16.dp)
            .height(48.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(Color_E8E8F4),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 10.dp),verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(id = com.cysaria.vldl.R.string.spr_total),
                modifier = Modifier.padding(start = 16.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyBold.copy(fontSize= 12.sp))
            Spacer(modifier = Modifier.weight(1f))

            // The total comes from transactionAmount on the invoice wrapper, not from
            // invoiceSummary.totalAmountDue, which the Pay button checks. When transactionAmount
            // or the invoice is null, the string template renders the text "null".
            Text(text = "${extra.userJourneyInvoice?.transactionAmount}",
                modifier = Modifier.padding(end = 16.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyBold.copy(fontSize= 12.sp))
        }
    }
}

/**
 * When isVisible is true, calls openSheet and then reset during composition, so this repeats on
 * every recomposition while the flag stays true. Nothing happens for false or null.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {},
) {
    // Comparing with true lets a null flag count as not visible without a separate null check.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}
