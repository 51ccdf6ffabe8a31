/*
 * Shows the payment summary step of a vehicle license certificate flow and turns its loaded state
 * into the data handed on when the user proceeds. The public composable asks the view model to
 * load the summary and store the chosen vehicle items, collects its UI state and passes it to a
 * private stateless composable, which wraps the content in the common certificate screen with its
 * loader and error sheet. The content picks a vehicle card by certificate code, then lists the fee
 * items, the total, an optional tourism notice and an optional terms checkbox with its sheet. A
 * pay button, or a back/continue pair, follows, and acceptance gates it when terms apply. Preview
 * functions build sample states from local test data.
 */
package com.cysaria.vldl.vehicle_license_certificate.paymentsummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.RowTextItem
import com.cysaria.common.components.buttons.BottomActionHorizontalWithIconLayout
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.dao.vldl.InvoiceSummary
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.PayerDetails
import com.cysaria.common.dao.vldl.PaymentItemDetails
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.summary.VehicleLicenseCertificateSummaryResponse
import com.cysaria.common.payment.common.component.FeesTotalAmountCardView
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.common.cards.SelectSpecialVehicleCard
import com.cysaria.vldl.common.cards.SelectSpecialVehicleCardItem
import com.cysaria.vldl.common.cards.SelectVehicleListItem
import com.cysaria.vldl.common.cards.SelectVehicleListItemPayment
import com.cysaria.vldl.common.cards.VehicleDetailsCard
import com.cysaria.vldl.common.cards.VehicleSummaryCard
import com.cysaria.vldl.vehicle_license_certificate.common.VehicleLicenseCertificateCommonScreen

/**
 * Entry point that connects the view model to the stateless screen below. The caller supplies
 * navigation callbacks and the items chosen on earlier steps.
 */
@Composable
fun VehicleLicenseCertificatePaymentSummaryScreen(
    guestLicensingAuth: LicensingAuth?,
    onClickBackButton: () -> Unit,
    onClickNextButton: (VehicleLicenseCertificatePaymentSummaryData) -> Unit,
    applicationReference: String,
    selectVehicleListItem: SelectVehicleListItem?,
    selectedSpecialVehicleItem: SelectSpecialVehicleCardItem?,
    selectVehicleListItemPayment: SelectVehicleListItemPayment?,
    screenName: String?,
    certificateCode: String?,
    viewModel: VehicleLicenseCertificatePaymentSummaryViewModel
) {
    // All four view model calls run inside LaunchedEffectOneTime. The summary fetch is started
    // first, and then the three selected vehicle items, any of which may be null, are stored for
    // the cards to show.
    LaunchedEffectOneTime {
        viewModel.getVehicleLicensePaymentSummaryInfo(
            guestLicensingAuth,
            applicationReference,
            certificateCode
        )
        viewModel.setVehicleItem(selectVehicleListItem)
        viewModel.setSpecialVehicleItem(selectedSpecialVehicleItem)
        viewModel.setVehicleItemPayment(selectVehicleListItemPayment)
    }

    // rememberSaveable keeps this flag across configuration changes. Because of that, dismissing
    // the error sheet again after a rotation does not trigger a second back navigation.
    var navigatedBackWhenErrorSheetDismissed by rememberSaveable { mutableStateOf(false) }

    // The State object is kept instead of its value so that the next-button lambda reads
    // uiState.value at click time. It then builds the payment data from the latest loaded summary,
    // not from the value seen when the lambda was created.
    val uiState = viewModel.uiState.collectAsState()
    VehicleLicenseCertificatePaymentSummaryScreen(
        state = uiState.value,
        screenName = screenName,
        onClickBackButton = onClickBackButton,
        onResetIsShowErrorBottomSheet = {
            // Navigate back only once when the error sheet is dismissed
            if (!navigatedBackWhenErrorSheetDismissed) {
                // The flag is set before navigating, so a dismiss callback that fires again during
                // navigation finds it true and does nothing.
                navigatedBackWhenErrorSheetDismissed = true
                onClickBackButton()
            }
        },
        onClickNextButton = {
            onClickNextButton(getVehicleLicensePaymentSummaryData(uiState.value))
        },
        onTermsAndConditionsChecked = viewModel::onTermsAndConditionsChecked,
        certificateCode = certificateCode,
    )
}

/**
 * Stateless overload: everything it shows comes from state and the parameters, which lets the
 * previews call it directly.
 */
@Composable
private fun VehicleLicenseCertificatePaymentSummaryScreen(
    state: VehicleLicenseCertificatePaymentSummaryUiState,
    screenName: String?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    onTermsAndConditionsChecked: (Boolean) -> Unit,
    certificateCode: String?,
) {
    // rememberUpdatedState lets the retry lambda below always call the onRetry of the most recent
    // state, even though the lambda is created once. A null onRetry makes the retry button do
    // nothing.
    val currentOnRetryAction by rememberUpdatedState(state.onRetry)
    VehicleLicenseCertificateCommonScreen(
        screenTitle = when {
            // A null screen name falls back to the default certificates header; any non-null name,
            // even blank, is shown as given.
            screenName == null -> stringResource(id = R.string.vl_certificates_screen_header_title)
            else -> screenName
        },
        stepTitle = stringResource(id = R.string.title_payment_summary),
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        onRetryButtonClicked = {
            currentOnRetryAction?.invoke()
        },
        errorEntity = state.errorEntity,
        showLoader = state.isLoading,
        containerColor = Color.White,
        content = {
            ContentScreen(
                state = state,
                onClickNextButton = onClickNextButton,
                onClickBackButton = onClickBackButton,
                onTermsAndConditionsChecked = onTermsAndConditionsChecked,
                screenName = screenName,
                certificateCode = certificateCode,
            )
        },
    )
}

/**
 * Missing fields become an empty string or 0.0. For example, a state whose data is still null
 * yields reference "", amount 0.0 and payment reference "".
 */
private fun getVehicleLicensePaymentSummaryData(uiState: VehicleLicenseCertificatePaymentSummaryUiState): VehicleLicenseCertificatePaymentSummaryData {
    return VehicleLicenseCertificatePaymentSummaryData(
        applicationReferenceNumber = uiState.data?.invoiceSummary?.applicationReferenceNo ?: "",
        amount = uiState.data?.invoiceSummary?.totalAmountDue ?: 0.0,
        rtaPaymentReference = uiState.data?.paymentDetails?.rtaPaymentReference ?: ""
    )
}

/**
 * Lays out the scrollable details above the terms section and the action buttons. The details take
 * the remaining height through weight, so the buttons stay at the bottom.
 */
@Composable
private fun ContentScreen(
    state: VehicleLicenseCertificatePaymentSummaryUiState,
    onClickNextButton: () -> Unit,
    onClickBackButton: () -> Unit,
    onTermsAndConditionsChecked: (Boolean) -> Unit,
    screenName: String?,
    certificateCode: String?
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This return leaves ContentScreen, so until data loads the Column stays empty and no
        // buttons are shown.
        if (state.data == null) return
        VehicleReportDetailsScrollableContentLayout(
            state = state,
            screenName = screenName,
            certificateCode = certificateCode
        )
        // The notice shows only when isUaePassLoggedIn is explicitly false; null does not count.
        // The certificate code must also equal the tourism code.
        if (state.isUaePassLoggedIn == false && certificateCode == VehicleCertificateCode.TOURISM.code) {
            InfoComponent(
                infoId = R.string.vl_uae_pass_info_title,
                rowVerticalAlignment = Alignment.Top,
                boxModifier = Modifier.padding(horizontal = 16.dp)
            )
        }
        // True only when the code is non-null, fromCode finds an entry and its termResId is not 0.
        // A null code, an unknown code or a zero resource id all give false.
        val hasAcceptTerms =
            certificateCode?.let { VehicleCertificateCode.fromCode(it) }?.termResId?.takeIf { it != 0 } != null
        // The terms section is shown only when a terms text exists, and the same flag decides
        // below whether the buttons need acceptance.
        if (hasAcceptTerms) {
            TermsAndConditionLayout(
                acceptTermsConditions = state.acceptTermsConditions,
                onTermsAndConditionsChecked = onTermsAndConditionsChecked,
                certificateCode = certificateCode
            )
        }
        // Same condition as the tourism notice above. A guest in the tourism flow gets a back
        // button plus a continue button with the fingerprint icon, and every other case gets a
        // single pay button.
        if (state.isUaePassLoggedIn == false && certificateCode == VehicleCertificateCode.TOURISM.code) {
            BottomActionHorizontalWithIconLayout(
                isNegativeButtonEnabled = !state.isLoading,
                isPositiveButtonEnabled = if (hasAcceptTerms) state.acceptTermsConditions else true,
                positiveButtonTitle = stringResource(id = R.string.common_continue),
                negativeButtonTitle = stringResource(id = R.string.common_back),
                startIcon = R.drawable.uae_pass_fingerprint,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton
            )
        } else {
            // With no terms the button is always enabled. With terms it follows the acceptance
            // flag, and unlike the negative button above it ignores isLoading.
            RtaPrimaryButtonLayout(
                onClicked = onClickNextButton,
                isEnable = if (hasAcceptTerms) state.acceptTermsConditions else true,
                text = stringResource(id = R.string.common_button_pay)
            )
        }
    }
}

/**
 * ColumnScope extension so it can use weight(1f) to fill the height left over by the terms and
 * buttons in the parent Column.
 */
@Composable
private fun ColumnScope.VehicleReportDetailsScrollableContentLayout(
    state: VehicleLicenseCertificatePaymentSummaryUiState,
    screenName: String?,
    certificateCode: String?
) {
    // Repeats the null check so this layout can be called on its own; with data null nothing is
    // drawn.
    val data = state.data ?: return
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // For every code except refund insurance and exported status, the payment vehicle card is
        // preferred and the summary card with vehicleItem is the fallback. For those two codes
        // only the special vehicle card is shown, and nothing is shown if that item is null.
        if (certificateCode != VehicleCertificateCode.REFUND_INSURANCE.code && certificateCode != VehicleCertificateCode.EXPORTED_STATUS.code) {
            state.vehicleItemPayment?.let { vehicle ->
                VehicleDetailsCard(data = vehicle)
            } ?: VehicleSummaryCard(item = state.vehicleItem)
        } else {
            state.vehicleItemSpecial?.let { vehicle ->
                SelectSpecialVehicleCard(data = vehicle)
            }
        }
        // The registered, mortgaged and expired counts card appears only when the state carries
        // fineDetail.
        state.fineDetail?.let {
            DetailedFeesCardLazyItem(
                title = stringResource(id = R.string.vl_certificate_summary_title),
                response = it
            )
        }
        // With a screen name the title is that name, a space and the fees label; without one the
        // ownership fees string is used.
        FeesDetailsScrollableContentLayout(
            title = screenName?.let {
                "$it ${stringResource(id = R.string.vl_fees_label)}"
            } ?: stringResource(id = R.string.vl_payment_ownership_fees),
            response = data
        )
    }
}

/**
 * Fee list followed by the total; also a ColumnScope extension so weight(1f) can be applied inside
 * the parent column.
 */
@Composable
private fun ColumnScope.FeesDetailsScrollableContentLayout(
    title: String?,
    response: InvoiceSummaryResponse
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A null fee list skips the card, but the total card is always drawn. A null
        // totalAmountDue shows 0.0, and the total is read from the invoice summary, not summed
        // from the items.
        response.paymentItemDetails?.let {
            DetailedFeesCard(
                title = title,
                list = it
            )
        }
        FeesTotalAmountCardView(totalAmount = response.invoiceSummary?.totalAmountDue ?: 0.0)
    }
}

@Composable
private fun DetailedFeesCard(
    title: String?,
    list: List<PaymentItemDetails>
) {
    // An empty list draws nothing, not even the titled card; a null title becomes an empty one.
    if (list.isEmpty())
        return
    RtaCardWithTitle(
        title = title.orEmpty()
    ) {
        list.forEach { item ->
            val amount = item.amountDue ?: return@forEach
            Row(
                verticalAlignment = Alignment.Top
            ) {
                RowTextItem(
                    title = item.description.orEmpty(),
                    value = stringResource(
                        id = R.string.commom_currency,
                        amount.toString()
                    ),
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 * Shows three vehicle counts from the summary response. Each null count is replaced by the
 * not-available string rather than 0.
 */
@Composable
private fun DetailedFeesCardLazyItem(
    title: String,
    response: VehicleLicenseCertificateSummaryResponse
) {
    RtaCardWithTitle(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        title = title,
    ) {
        RowTextItem(
            title = stringResource(id = R.string.vl_total_registered_vehicles),
            value = response.totalRegistered?.toString() ?: stringResource(R.string.vl_not_available),
            modifier = Modifier.weight(1f)
        )
        RowTextItem(
            title = stringResource(id = R.string.vl_total_mortgaged_vehicles),
            value = response.totalMortgaged?.toString() ?: stringResource(R.string.vl_not_available),
            modifier = Modifier.weight(1f)
        )
        RowTextItem(
            title = stringResource(id = R.string.vl_total_expired_vehicles),
            value = response.totalExpired?.toString() ?: stringResource(R.string.vl_not_available),
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Sheet visibility uses plain remember, so unlike the error-sheet flag above it is not restored
 * after recreation. The checked state itself comes from the view model through
 * acceptTermsConditions.
 */
@Composable
private fun TermsAndConditionLayout(
    acceptTermsConditions: Boolean,
    onTermsAndConditionsChecked: (Boolean) -> Unit,
    certificateCode: String?
) {
    var showTermsAndConditionsBottomSheet by remember {
        mutableStateOf(false)
    }
    TermsAndConditionsCheckBoxComponent(
        isChecked = acceptTermsConditions,
        onTermsAndConditionsChecked = onTermsAndConditionsChecked,
        onClickTermsAndConditionsText = {
            showTermsAndConditionsBottomSheet = true
        }
    )
    // Accepting in the sheet checks the box through the same callback the checkbox uses, so both
    // paths update the view model the same way.
    ManageTermsAndConditionsBottomSheet(
        showBottomSheet = showTermsAndConditionsBottomSheet,
        dismissBottomSheet = {
            showTermsAndConditionsBottomSheet = false
        },
        onAccept = {
            onTermsAndConditionsChecked(true)
        },
        certificateCode = certificateCode
    )
}

@Composable
private fun ManageTermsAndConditionsBottomSheet(
    showBottomSheet: Boolean,
    dismissBottomSheet: () -> Unit = {
    },
    onAccept: () -> Unit,
    certificateCode: String?
) {
    // A null code is looked up as an empty string. A missing entry or a zero resource id leaves
    // termResId null, and the sheet then gets an empty list.
    val termResId =
        VehicleCertificateCode.fromCode(certificateCode ?: "")?.termResId?.takeIf { it != 0 }
    val terms = listOfNotNull(termResId?.let { stringResource(id = it) })
    // On accept the sheet is dismissed first and only then is acceptance reported.
    GenericTermsAndConditionsBottomSheet(
        showBottomSheet = showBottomSheet,
        dismissBottomSheet = dismissBottomSheet,
        stringList = terms,
        onAccept = {
            dismissBottomSheet()
            onAccept()
        }
    )
}

/**
 * Preview of the regular vehicle summary card with sample invoice data and acceptance already
 * checked.
 */
@PreviewLightDark
@Composable
private fun VehicleLicenseCertificatePaymentSummaryScreenPreview() {
    VehicleLicenseCertificatePaymentSummaryScreen(
        state = VehicleLicenseCertificatePaymentSummaryUiState(
            data = getInvoiceSummaryResponseTestData(),
            vehicleItem = getSelectVehicleListItemTestData(),
            isLoading = false,
            isShowErrorBottomSheet = false,
            errorEntity = null,
            onRetry = null,
            acceptTermsConditions = true,
        ),
        onClickBackButton = {},
        onClickNextButton = {},
        onTermsAndConditionsChecked = {},
        onResetIsShowErrorBottomSheet = {},
        screenName = null,
        certificateCode = ""
    )
}

/**
 * Exported status routes the vehicle section to the special vehicle card, filled here from the
 * special vehicle sample.
 */
@PreviewLightDark
@Composable
private fun VehicleLicenseCertificatePaymentSummaryScreenPreviewwithSpecialPlate() {
    VehicleLicenseCertificatePaymentSummaryScreen(
        state = VehicleLicenseCertificatePaymentSummaryUiState(
            data = getInvoiceSummaryResponseTestData(),
            vehicleItemSpecial = getSelectSpecialVehicleTestData(),
            isLoading = false,
            isShowErrorBottomSheet = false,
            errorEntity = null,
            onRetry = null,
            acceptTermsConditions = true
        ),
        onClickBackButton = {},
        onClickNextButton = {},
        onTermsAndConditionsChecked = {},
        onResetIsShowErrorBottomSheet = {},
        screenName = null,
        certificateCode = VehicleCertificateCode.EXPORTED_STATUS.code
    )
}

/**
 * With a null code there are no terms, and the payment vehicle card is shown because
 * vehicleItemPayment is set.
 */
@PreviewLightDark
@Composable
private fun VehicleLicenseCertificatePaymentSummaryScreenPreviewwithSpecialPlatePayment() {
    VehicleLicenseCertificatePaymentSummaryScreen(
        state = VehicleLicenseCertificatePaymentSummaryUiState(
            data = getInvoiceSummaryResponseTestData(),
            vehicleItemSpecial = null,
            vehicleItemPayment = getSelectSpecialVehiclePaymentTestData(),
            isLoading = false,
            isShowErrorBottomSheet = false,
            errorEntity = null,
            onRetry = null,
            acceptTermsConditions = true
        ),
        onClickBackButton = {},
        onClickNextButton = {},
        onTermsAndConditionsChecked = {},
        onResetIsShowErrorBottomSheet = {},
        screenName = null,
        certificateCode = null
    )
}

/**
 * Sample invoice with two items of 150.0 and a stated total of 500.0. The fines list is built but
 * not displayed by any composable in this file.
 */
private fun getInvoiceSummaryResponseTestData(): InvoiceSummaryResponse {
    val invoiceSummary = InvoiceSummary(
        applicationReferenceNo = "APP123456",
        invoiceNumber = "inv1234",
        totalAmountDue = 500.0
    )

    val payerDetails = PayerDetails(
        mobile = "+1234567890",
        email = "payer@example.com"
    )

    val paymentItemDetailsList = List(2) {
        PaymentItemDetails(
            description = "Certificate details $it",
            amountDue = 150.0
        )
    }

    val fineItemDetailsList = List(3) {
        PaymentItemDetails(
            description = "Fine details $it",
            amountDue = 100.0
        )
    }

    return InvoiceSummaryResponse(
        invoiceSummary = invoiceSummary,
        payerDetails = payerDetails,
        finesDetails = fineItemDetailsList,
        paymentItemDetails = paymentItemDetailsList,
    )
}

/**
 * Sample vehicle list item for the regular summary card preview.
 */
private fun getSelectVehicleListItemTestData(): SelectVehicleListItem {
    return SelectVehicleListItem(
        vehicleName = "Toyota Camry 2020",
        expiryDate = "2025-12-31",
        plateCode = "ABC",
        plateNumber = "1234"
    )
}

/**
 * Sample special vehicle for the exported-status preview.
 */
private fun getSelectSpecialVehicleTestData(): SelectSpecialVehicleCardItem {
    return SelectSpecialVehicleCardItem(
        make = "Toyota",
        model = "Camry",
        year = "2020",
        chassisNumber = "22222abc12",
        color = "Blue"
    )
}

/**
 * Sample payment vehicle details, which take priority over the summary card when set.
 */
private fun getSelectSpecialVehiclePaymentTestData(): SelectVehicleListItemPayment {
    return SelectVehicleListItemPayment(
        model = "Camry",
        make = "Toyota",
        year = "2020",
        chassisNumber = "22222abc12",
        engineNumber = "abcdef12345678",
        color = "Blue"
    )
}
