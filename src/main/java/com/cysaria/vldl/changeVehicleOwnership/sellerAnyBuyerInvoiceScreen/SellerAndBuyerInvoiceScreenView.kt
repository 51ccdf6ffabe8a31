/*
 * Shows the payment summary for a change of vehicle ownership, with a fee card, a fines card, a
 * total bar and a Pay button. SellerAndBuyerInvoiceScreenView reads the view model's uiState,
 * passes the navigation extra to the view model once, and turns the remote-error flag into a
 * bottom sheet. ScreenContent then lays out the three summary sections from that state. Each
 * section reads state.invoiceResponse, and any null along the chain becomes an empty list or an
 * empty string.
 */
package com.cysaria.vldl.changeVehicleOwnership.sellerAnyBuyerInvoiceScreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.dao.vldl.changeVehicleOwnership.CertificateDetail
import com.cysaria.common.dao.vldl.changeVehicleOwnership.Invoice
import com.cysaria.common.dao.vldl.changeVehicleOwnership.TransactionResponseForChangeVehicleOwnership
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.toFormattedCurrencyString
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerInvoiceViewScreenExtra

/**
 * Entry composable. Compose redraws it whenever uiState emits. The error sheet, content and loader
 * are emitted in that order, so the loader comes after the screen content. The extra is used
 * twice: it is handed to the view model and also passed on to ScreenContent for the payment
 * action.
 */
@Composable
fun SellerAndBuyerInvoiceScreenView(
    vm: SellerAndBuyerInvoiceScreenVM= hiltViewModel(),
    extra: SellerAndBuyerInvoiceViewScreenExtra,
    navController: NavController,
) {
    // Each emission of the view model's StateFlow recomposes this screen. Its loader, error and
    // invoice fields drive every part below.
    val state by vm.uiState.collectAsState()

    // Sheet visibility is kept here rather than in the view model, and rememberSaveable keeps it
    // across configuration changes. The view model's flag only asks for the sheet to open, while
    // this value controls whether it stays shown or is dismissed.
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }
    // setController receives the NavController and the extra once, through LaunchedEffectOneTime,
    // rather than on every recomposition.
    LaunchedEffectOneTime(Unit) {
        vm.setController(navController,extra)
    }
    // The sheet body always shows the generic title with state.errorMsg. When
    // isRemoteErrorSheetVisible is null, isError falls back to true.
    ModalSheet(
        isVisible =isErrorSheetVisible.value,
        setErrorSheetVisible = { isErrorSheetVisible.value=it},
        sheetContent = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                isError = state.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(R.string.common_something_wrong),
                messageAlert = state.errorMsg
            )
        },
        sheetShape =  RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetBackgroundColor= pure_white_color

    )

    // Bridges the view model's one-shot error flag to the local sheet flag. The reset is sent back
    // to the view model through resetRemoteErrorState.
    OpenErrorSheet(
        openSheet = { isErrorSheetVisible.value=true},
        isVisible = state.isRemoteErrorSheetVisible,
        reset = { vm.resetRemoteErrorState()}
    )

    // The content gets the same state snapshot, so the invoice sections and the pay action see the
    // same invoiceResponse.
    ScreenContent(state,extra,navController)

    // Semi-transparent overlay, shown only while state.loader is true.
    AppLoaderLayout(isSemiTransparent = true, showLoader = state.loader)
}

/**
 * Lays out the screen body below a top bar. The system back gesture and the toolbar arrow share
 * navigateBack, so both lead to the services screen rather than popping one entry off the back
 * stack.
 */
@Composable
private fun ScreenContent(state: SellerAndBuyerInvoiceScreenViewState,extra: SellerAndBuyerInvoiceViewScreenExtra,navController: NavController) {
    // Catches the system back press while this composable is in the composition, replacing the
    // default back-stack pop.
    BackHandler(
        onBack = { navigateBack(navController) }
    )
    // The Scaffold content lambda ignores the padding values it is given, so the Column below
    // applies its own spacing.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(R.string.change_vehicle_ownership_title),
                leftIcon = R.drawable.ic_back,
                backgroundColor = COLOR_BACKGROUND_GRAY,
                onNavigationUp = { navigateBack(navController) },
            )
        },
        backgroundColor = color_F6F6F6,
        content = {
 Column (
                modifier =Modifier.fillMaxSize(),
                verticalArrangement =Arrangement.Top
            ) {
                 // The weights split the Column's height about 87 to 13 between the summary and
                 // the button row. On an 800dp body that is roughly 696dp and 104dp.
                 Column(
                     modifier =Modifier.weight(.87f),
                     verticalArrangement =Arrangement.Top,
                     horizontalAlignment = Alignment.Start
                 ) {
                     // Section title above the scrolling cards; it stays fixed while the list
                     // scrolls.
                     Text(
                         text = stringResource(R.string.payment_summary),
                         modifier = Modifier
                             .padding(16.dp),
                         color = pure_black_color,
                         fontSize = 16.sp,
                         style = RtaOneTheme.typography.bodyBold,
                     )
                     // Only the three summary sections scroll, inside the 87 percent area, so the
                     // Pay button stays visible.
                     LazyColumn {
                         item { ChangeVehicleOwnerShipFeeView(state) }
                         item { FineDetailView(state) }
                         item { TotalAmountView(state) }
                     }
                 }

                // Button row in the bottom 13 percent of the height. Alignment.Bottom places the
                // button at the row's lower edge.
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp, top = 16.dp, end = 16.dp
                        )
                        .wrapContentHeight()
                        .weight(0.13f)
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ){
                    // Button Section
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // PaymentNavigationAction builds the click handler from the current state,
                        // controller and extra during composition. The button is always enabled,
                        // even when invoiceResponse is still null.
                        RtaOneTextButton(
                            data = PrimaryButton(
                                onClick = PaymentNavigationAction(state, navController, extra),
                                enabled = true,
                                text = stringResource(R.string.common_button_pay)
                            )
                        )
                    }

                }

            }

        }
    )
}

 /**
  * Card listing each certificate detail of the invoice as a description and amount row, under a
  * shaded header.
  */
 @Composable
  internal fun ChangeVehicleOwnerShipFeeView(state: SellerAndBuyerInvoiceScreenViewState) {

      // The 16dp outer padding is applied after fillMaxWidth, so the card is inset from both
      // screen edges.
      Card(
          modifier = Modifier
              .fillMaxWidth()
              .wrapContentHeight()
              .padding(16.dp),
          shape = RoundedCornerShape(size = 6.dp)
      ) {
          Column(
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start,
          ) {
              // Shaded header strip. Only its top corners are rounded, to match the card's upper
              // edge.
              Box(modifier = Modifier
                  .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                  .height(48.dp)
                  .fillMaxWidth()
                  .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                  .background(color_F6F6F6),
                  contentAlignment = Alignment.CenterStart
              ) {
                  // Header title. The style reuses semiBoldHeading at a smaller 14sp size.
                  Text(
                      text = stringResource(R.string.spr_change_vehicle_ownership_fee),
                      modifier = Modifier
                          .padding(start = 12.dp),
                      style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
                  )
              }
              // The list is recomputed only when invoiceResponse changes. A null response, invoice
              // or certificateDetails gives an empty list, so the card then shows only its header.
              val list= remember(state.invoiceResponse) {
                  state.invoiceResponse?.invoice?.certificateDetails?.toList() ?:emptyList()
              }
              // A plain Column rather than a lazy list, because this card already sits inside one
              // LazyColumn item.
              Column(
                  modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                  verticalArrangement = Arrangement.Top,
                  horizontalAlignment = Alignment.Start,
              ) {
                  // One row per certificate detail, in the order the invoice gives them. Duplicate
                  // entries each get their own row.
                  list.forEach {
                      // Each row is at least 42dp tall, with 10dp of top padding.
                      Row(
                          modifier = Modifier
                              .heightIn(min = 42.dp)
                              .padding(top = 10.dp),
                          horizontalArrangement = Arrangement.Start,
                          verticalAlignment = Alignment.CenterVertically
                      ) {
                          // The description text sits on the left.
                          Text(
                              text = it.description.toString(),
                              modifier = Modifier
                                  .padding(start = 16.dp),
                              color = RtaOneTheme.colors.pureBlackColor,
                              textAlign = TextAlign.Center,
                              style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                          )
                          // The weighted spacer pushes the amount to the right edge, whatever the
                          // length of the description.
                          Spacer(Modifier.weight(1f))
                          // A missing amountDue shows as an empty string, leaving the right side
                          // blank.
                          Text(
                              text = it.amountDue?.toFormattedCurrencyString() ?: "",
                              modifier = Modifier
                                  .padding(end = 16.dp),
                              color = RtaOneTheme.colors.pureBlackColor,
                              textAlign = TextAlign.Center,
                              style = RtaOneTheme.typography.bodyBold.copy(fontSize = 12.sp),
                          )

                      }
                  }
              }

          }

      }


}



/**
 * Same card layout as the fee card, fed from finesDetails instead of certificateDetails.
 */
@Composable
internal fun FineDetailView(state: SellerAndBuyerInvoiceScreenViewState) {

    // Uses the same card shape and 16dp inset as the fee card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        shape = RoundedCornerShape(size = 6.dp)
    ) {
        // Stacks the header strip over the fine rows.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {
            // Shaded header strip with rounded top corners.
            Box(modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                .height(48.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                .background(color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {
                // Fines title, in the same header style as the fee card.
                Text(
                    text = stringResource(R.string.services_service_fines_title),
                    modifier = Modifier
                        .padding(start = 12.dp),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
                )
            }

            // Recomputed only when invoiceResponse changes. A null anywhere in the chain gives an
            // empty list, so the card shows only its header, as in the preview where finesDetails
            // is null.
            val list= remember(state.invoiceResponse) { state.invoiceResponse?.invoice?.finesDetails?.toList() ?:emptyList() }
            // Plain Column, since it is nested inside a LazyColumn item.
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // One row per fine entry.
                list.forEach {

                    // Each row is at least 42dp tall, with 10dp of top padding.
                    Row (
                        modifier =Modifier
                            .heightIn(min = 42.dp)
                            .padding(top = 10.dp),
                        horizontalArrangement =Arrangement.Start,
                        verticalAlignment =Alignment.CenterVertically
                    ) {
                        // Fine description on the left.
                        Text(
                            text = it.description.toString(),
                            modifier = Modifier
                                .padding(start = 16.dp),
                            color = RtaOneTheme.colors.pureBlackColor,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        )
                        // Spacer that right-aligns the amount.
                        Spacer(Modifier.weight(1f))
                        // A null amountDue shows an empty string.
                        Text(
                            text = it.amountDue?.toFormattedCurrencyString()?:"",
                            modifier = Modifier
                                .padding(end = 16.dp),
                            color = RtaOneTheme.colors.pureBlackColor,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyBold.copy(fontSize = 12.sp),
                        )

                    }

                }
            }

        }

    }

}

/**
 * Total bar showing the invoice's transactionAmount, which arrives as a string.
 */
@Composable
internal fun TotalAmountView(state: SellerAndBuyerInvoiceScreenViewState) {
 // The total comes from the transaction response, not from adding up the certificate and fine rows
 // above.
 val transactionAmount=state.invoiceResponse?.transactionAmount

    // The string is parsed before formatting. "500.5" becomes 500.5 and is then formatted. A null
    // or non-numeric value such as "abc" gives "", so the bar shows only the label.
    val totalAmountFmt = transactionAmount?.toDoubleOrNull()?.toFormattedCurrencyString() ?:""

    // Tinted, fully rounded 48dp bar, inset 16dp on each side.
    Box(modifier = Modifier
        .padding(16.dp)
        .height(48.dp)
        .fillMaxWidth()
        .clip(RoundedCornerShape(6.dp))
        .background(color_E8E8F4),
          contentAlignment = Alignment.CenterStart
    ) {
        // Label and amount share this row, each 10dp from top and bottom.
        Row (
            modifier =Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 10.dp),
            horizontalArrangement =Arrangement.Start,
            verticalAlignment =Alignment.CenterVertically
        ) {

            // Fixed "total" label on the left.
            Text(
                text =stringResource(R.string.common_total),
                modifier = Modifier
                    .padding(start = 16.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyBold.copy(fontSize = 12.sp),
            )

            // Spacer that pushes the amount to the right end of the bar.
            Spacer(Modifier.weight(1f))

            // Formatted total, or empty when parsing failed.
            Text(
                text =totalAmountFmt,
                modifier = Modifier
                    .padding(end = 16.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign =TextAlign.Center,
                style = RtaOneTheme.typography.bodyBold.copy(fontSize = 12.sp),
            )

        }

    }


}


/**
 * Runs its callbacks straight from composition, not from an effect. Whenever isVisible is true
 * during a composition, openSheet and reset are called in that order.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean? = null,
    reset: () -> Unit = {},
) {
    // A null or false value does nothing, so a missing flag never opens the sheet.
    if (isVisible == true) {
        // Sets the local sheet flag first.
        openSheet()
        // Then calls reset on the view model.
        reset()
    }
}

/**
 * Shared by the back handler and the toolbar. It always goes to the services screen, whichever
 * screen came before.
 */
internal fun navigateBack(navController: NavController) {
    // Where this lands and what stays on the back stack are decided inside ServicesDirection.
    ServicesDirection.navigateToServicesScreen(navController)
}

/**
 * Design-time preview of ScreenContent only. It builds a fixed invoice and a throwaway
 * NavController, so the view model, error sheet and loader are not shown.
 */
@Preview
@Composable
private fun ScreenContent_Preview() {

    // Sample certificate rows for the fee card.
    val list = ArrayList<CertificateDetail>()
    // Two rows, labelled "Fine 0" and "Fine 1" from the repeat index, each with an amountDue of
    // 100.5.
    repeat(2) {
        // Only description and the amounts matter to the fee card; the other fields are left null
        // or fixed.
        list.add(
            CertificateDetail(
                sourceSystemCode = null,
                code = null,
                description = "Fine ${it}",
                originalAmount = 100.5,
                exemptedAmount = null,
                amountDue = 100.5,
                amountDueType = null,
                internalInvoiceNo = null,
                main = true,
                serviceDetails = null,
                serviceRequestRefNo = null,
                exempted = false,
            )
        )
    }

    // finesDetails is null here, so the fines card shows only its header. The total bar parses
    // "500.5" independently of the two 100.5 rows.
    ScreenContent(
        SellerAndBuyerInvoiceScreenViewState(
            invoiceResponse =  TransactionResponseForChangeVehicleOwnership(
                journeyRefNo = "123456789",
                invoiceNumber = "INV_243534",
                transactionAmount =  "500.5",
                serviceTransactionTime = null,
                rtaPaymentReference = null,
                invoice = Invoice(
                    invoiceSummary = null,
                    payerDetails = null,
                    paymentDetails = null,
                    certificateDetails = list,
                    finesDetails = null,
                    businessAction = null,
                ),
                sptrn = null
            )
        ),
        SellerAndBuyerInvoiceViewScreenExtra(
           userType = "BUYER",
            make = "Toyota",
            model ="Prius",
            year ="2020",
            color ="White",
            chassisNumber ="23456789",
        ),
        rememberNavController()
    )
}
