/*
 * Renders the payment result screen that ends a plate replacement journey by combining route
 * arguments with two view models. The public entry composable reads loading, error and email state
 * from its own Hilt view model. It reads saved journey data from a shared view model reached
 * through the main plate replacement route, then passes everything down as plain values and
 * callbacks. A generic status screen shows the status and message, and only a successful payment
 * adds the transaction summary, payment details, receipt notice and an info card chosen by
 * delivery type. The error bottom sheet and happiness meter are composed next to it for every
 * status.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.success

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.BulletList
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.components.vldl.plates.DisplayPlateViewForPMS
import com.cysaria.common.components.vldl.plates.FrontBackPlateData
import com.cysaria.common.components.vldl.plates.FrontBackPlateSection
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.happiness.HappinessMeterHelper
import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.RowTextItemLayout
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.CommonPaymentDetailsSectionLayout
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.constants.plateFeature.PlateSize
import com.cysaria.common.utils.getFormatDateString
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementServiceCenterScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.RPlateReplacementServiceCenterScreenRouteExtra
import com.cysaria.vldl.plates.utils.getLogoSizeFromCode
import com.cysaria.vldl.plates.utils.getSuccessMessageFromFromJourneyType
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.main.PLATE_TEST_DATA

/**
 * The route extra carries the payment status, status message, total, payment reference, date-time,
 * journey type and a fallback application reference.
 */
@Composable
fun PlateReplacementSuccessResultScreen(
    navController: NavController,
    extra: PlateReplacementPaymentMethodScreenRouteExtra
) {
    // Supplies isLoading, error and userEmail state, and handles receipt download and clearing the
    // error sheet.
    val successResultViewModel: PlateReplacementSuccessResultViewModel = hiltViewModel()
    val successResultState by successResultViewModel.uiState.collectAsState()

    // Obtained through the main screen route so that data saved by earlier plate replacement
    // screens can be read here.
    val plateReplacementSharedViewModel: PlateReplacementSharedViewModel =
        PlateReplacementMainScreenRoute.plateReplacementSharedViewModel(navController)
    val plateReplacementSharedState by plateReplacementSharedViewModel.uiState.collectAsState()
    // remember with no keys keeps the values read on first composition, so later changes to the
    // shared journey response do not reach frontBackModel or saveCreateOrActiveJourneyResponse;
    // isServiceCenterDeliveryType, passed further down, is read fresh on each composition.
    val frontBackModel = remember { plateReplacementSharedState.saveCreateOrActiveJourneyResponse?.getNewPlateDetails() }
    val saveCreateOrActiveJourneyResponse = remember { plateReplacementSharedState.saveCreateOrActiveJourneyResponse }
    // Uses the shared view model's reference number and falls back to the route extra only when
    // that is null; the result is also fixed at first composition.
    val applicationReferenceNo = remember {
        plateReplacementSharedViewModel.applicationReferenceNo ?: extra.applicationReferenceNo
    }
    // setInitialData gets the nav controller inside LaunchedEffectOneTime, with an empty key
    // array, instead of being called directly during composition.
    LaunchedEffectOneTime(emptyArray<Any>(), true) {
        successResultViewModel.setInitialData(navController)
    }

    // Receipt download sends the route's payment reference with a null second argument. The
    // positive button navigates to service details with an empty options block. The locations
    // callback opens the service-center screen with the resolved reference, the journey type and
    // false.
    PlateReplacementPaymentResultScreen(
        successResultState,
        { successResultViewModel.downloadPaymentReceiptPdfFile(extra.rtaPaymentReference, null) },
        onPositiveButtonClicked = {
            navController.navigate(ServicesDirection.serviceDetails.destination) {}
        },
        onResetIsShowErrorBottomSheet = successResultViewModel::resetIsShowErrorBottomSheet,
        onClickServiceCenterLocations = {
            PlateReplacementServiceCenterScreenRoute.navigateTo(
                navController = navController,
                extra = RPlateReplacementServiceCenterScreenRouteExtra(
                    applicationReferenceNo,
                    extra.journeyType,
                    false
                )
            )
        },
        extra,
        frontBackModel,
        plateReplacementSharedState.isServiceCenterDeliveryType,
        saveCreateOrActiveJourneyResponse,
        applicationReferenceNo
    )
}

/**
 * Stateless body of the screen: every input arrives as a value or callback, which lets the preview
 * below call it with fixed data. The status is taken from the route extra, not from view-model
 * state, and it alone decides whether the success content is added. The error sheet and happiness
 * meter sit outside the Box, so they are composed whatever the status.
 */
@Composable
private fun PlateReplacementPaymentResultScreen(
    successResultUiState: PlateReplacementSuccessResultStates,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onPositiveButtonClicked: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickServiceCenterLocations: () -> Unit,
    extra: PlateReplacementPaymentMethodScreenRouteExtra,
    frontBackModel: FrontBackPlateData?,
    isServiceCenterDeliveryType: Boolean?,
    saveCreateOrActiveJourneyResponse: CreateJourneyPlateReplacementResponse?,
    applicationReferenceNo: String = ""
) {
    val paymentResultStatus = extra.paymentResultStatus
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Passes the view-model state and the route extra to the overload defined below, which
        // builds the status UI state from the extra.
        GenericPaymentResultStatusScreen(
            successResultUiState,
            onPositiveButtonClicked,
            otherContent = {
                if (paymentResultStatus == PaymentResultStatus.SUCCESS) {
                    SuccessStatusUi(
                        extra,
                        onPaymentReceiptDownloadButtonClicked,
                        onClickServiceCenterLocations,
                        frontBackModel,
                        successResultUiState,
                        isServiceCenterDeliveryType,
                        saveCreateOrActiveJourneyResponse,
                        applicationReferenceNo
                    )
                }
            },
            extra = extra
        )
    }
    // Visibility follows isShowErrorBottomSheet, and the reset callback is passed to the sheet as
    // its resetState.
    ManageErrorBottomSheet(
        successResultUiState.isShowErrorBottomSheet,
        successResultUiState.errorEntity,
        onResetIsShowErrorBottomSheet
    )
    HappinessMeterHelper.HandleHappinessMeterSheet(
        service = HappinessService.VEHICLE_TECHNICAL_REPORT,
        paymentResultStatus
    )
}

/**
 * A null errorEntity gives the sheet a null message.
 */
@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit,
) {
    GeneralErrorBottomSheet(
        isExpand = isShowErrorBottomSheet,
        message = errorEntity?.errorMessage,
        resetState = onResetIsShowErrorBottomSheet
    )
}

/**
 * Lays out the success content from top to bottom: transaction rows, the payment details section,
 * the receipt e-mail notice and then the info card chosen by delivery type, with 24 dp gaps around
 * the card.
 */
@Composable
private fun SuccessStatusUi(
    extra: PlateReplacementPaymentMethodScreenRouteExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onClickServiceCenterLocations: () -> Unit,
    frontBackModel: FrontBackPlateData?,
    successResultUiState: PlateReplacementSuccessResultStates,
    isServiceCenterDeliveryType: Boolean?,
    saveCreateOrActiveJourneyResponse: CreateJourneyPlateReplacementResponse?,
    applicationReferenceNo: String
){
    TransactionSummary(extra, frontBackModel, saveCreateOrActiveJourneyResponse, applicationReferenceNo)
    // The payment method is fixed to DUBAI_PAY, so only the amount comes from the route extra.
    CommonPaymentDetailsSectionLayout(
        totalAmount = extra.totalAmountDue,
        paymentMethod = PaymentMethod.DUBAI_PAY,
        onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked
    )
    // userEmail is non-null in the state and defaults to "", so the notice can show with an empty
    // address before the view model fills it in.
    ReceiptSentText(successResultUiState.userEmail)
    Space()
    // A null delivery type shows neither card. true shows the service-center card with its
    // locations link. false shows a 10 dp gap followed by the delivery card.
    isServiceCenterDeliveryType?.let {
        if (it) {
            PayerDetailsInfoCard(onClickServiceCenterLocations)
        }else {
            CustomSpacer(heightInDp = 10.dp)
            DeliveryDetailsInfoCard()
        }
    }
    Space()
}

/**
 * Turns the route extra into a GenericPaymentResultStatusUiState. The status comes from the extra,
 * and the message is the extra's own message or a resource picked by message(). The loading flag
 * from the view model is then copied into that state.
 */
@Composable
private fun GenericPaymentResultStatusScreen(
    successResultUiState: PlateReplacementSuccessResultStates,
    onPositiveButtonClicked: () -> Unit,
    otherContent: @Composable ColumnScope.() -> Unit = {},
    extra: PlateReplacementPaymentMethodScreenRouteExtra
) {
    val paymentResultStatus = extra.paymentResultStatus
    // Only a null message falls through to the resource lookup, so a non-null message from the
    // route is shown as is, even when it is empty.
    val paymentResultStatusMessage = extra.paymentResultStatusMessage ?: message(
        status = paymentResultStatus, extra = extra
    )
    val screenUiState = GenericPaymentResultStatusUiState(
        paymentResultStatus = paymentResultStatus,
        statusMessage = paymentResultStatusMessage,
    )
    // Writes the view model's isLoading into screenUiState.isLoading from an effect keyed on that
    // flag, rather than during composition.
    LaunchedEffectOneTime(key1 = successResultUiState.isLoading) {
        screenUiState.isLoading.value = successResultUiState.isLoading
    }
    GenericPaymentResultStatusScreen(screenUiState, otherContent = otherContent, onPositiveButtonClicked = onPositiveButtonClicked)
}

/**
 * Maps each status to a string resource. SUCCESS depends on the journey type through
 * getSuccessMessageFromFromJourneyType, and the other three use fixed common strings. The when is
 * an expression with no else branch, so these four statuses must cover every value.
 */
@Composable
private fun message(
    status: PaymentResultStatus,
    extra: PlateReplacementPaymentMethodScreenRouteExtra
): String {
    val messageId = when (status) {
        PaymentResultStatus.SUCCESS -> getSuccessMessageFromFromJourneyType(extra.journeyType)
        PaymentResultStatus.SUCCESS_GENERIC -> com.cysaria.common.R.string.payment_confirm_success_message
        PaymentResultStatus.PENDING -> com.cysaria.common.R.string.payment_pending_description
        PaymentResultStatus.FAILED -> com.cysaria.common.R.string.payment_failure_message
    }
    return stringResource(id = messageId)
}

/**
 * Shows a what's-next heading, two bullet messages and a right-aligned service-center locations
 * link. With the default no-op callback the link still shows a ripple but does nothing.
 */
@Composable
fun PayerDetailsInfoCard(onClickServiceCenterLocations: () -> Unit = {}) {
    GenericInfoBoxComponent(
        modifier = Modifier
            .fillMaxWidth(),
        alertText = stringResource(com.cysaria.common.R.string.pr_success_whats_next_label),
    ) {
        val whatsNextMessages = listOf(
            stringResource(com.cysaria.common.R.string.pr_whats_next_message_one),
            stringResource(com.cysaria.common.R.string.pr_whats_next_message_two)
        )
        BulletList(
            modifier = Modifier.padding(12.dp),
            bulletColor = color_53565A,
            style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A, fontSize = 12.sp),
            lineSpacing = 8.dp,
            items = whatsNextMessages
        )
        // align(Alignment.End) is horizontal alignment, which needs the column scope that the info
        // box content provides. The whole row, text and arrow together, is the click target.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.End)
                .clickableWithRipple(onClickServiceCenterLocations),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = com.cysaria.common.R.string.pr_service_center_location_action),
                style = RtaOneTheme.typography.caption1Regular.copy(color = RtaOneTheme.colors.primary)
            )
            Icon(
                painter = painterResource(id = com.cysaria.common.R.drawable.ic_arrow_right),
                contentDescription = "Arrow Right",
                tint = RtaOneTheme.colors.primary
            )
        }
    }
}

/**
 * Shows rows for the payment reference, the application reference and the formatted date-time,
 * then a plate section. ADD_THIRD_PLATE_NUMBER journeys show the short additional plate. Other
 * journeys show the front and back plates only when frontBackModel is non-null, and otherwise only
 * the 12 dp spacer.
 */
@Composable
private fun TransactionSummary(
    extra: PlateReplacementPaymentMethodScreenRouteExtra,
    frontBackModel: FrontBackPlateData?,
    saveCreateOrActiveJourneyResponse: CreateJourneyPlateReplacementResponse?,
    applicationReferenceNo: String
) {
    // Null when there is no saved journey response; it is only read in the third-plate branch.
    val plateDetailsResponse = saveCreateOrActiveJourneyResponse?.getPlateInfo()
    RowTextItemLayout(
        title = stringResource(R.string.purchase_special_plate_transaction_id),
        value = extra.rtaPaymentReference
    )
    RowTextItemLayout(
        title = stringResource(com.cysaria.common.R.string.spr_common_application_reference_number),
        value = applicationReferenceNo
    )
    RowTextItemLayout(
        title = stringResource(R.string.purchase_special_plate_date_time),
        value = getFormatDateString(extra.dateTime)
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(pure_white_color)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Third-plate journeys show the additional short plate instead of the front/back plates
        if (extra.journeyType == PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                com.cysaria.common.components.SubHeadBoldTitleTextView(
                    title = stringResource(id = R.string.third_plate_service_additional_plate_size),
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.third_plate_new_short_design),
                        textAlign = TextAlign.Start,
                        style = RtaOneTheme.typography.subheadBold
                    )
                    // A missing category code, plate code or number falls back to "".
                    DisplayPlateViewForPMS(
                        plateDetails = PlateInfoDataForPMS(
                            plateDetailsResponse?.plateNumberDetails?.plateCategory?.code?.toString() ?: "",
                            plateDetailsResponse?.plateNumberDetails?.plateCategory?.plateCode?.code
                                ?: "",
                            plateDetailsResponse?.plateNumberDetails?.plateNumber
                                ?: "",
                            plateSize = PlateSize.SHORT
                        )
                    )
                }
            }
        } else if (frontBackModel != null) {
            // Each label gets, as its format argument, the logo size that getLogoSizeFromCode
            // derives from that plate's size JSON name.
            FrontBackPlateSection(
                sectionLabel = stringResource(id = com.cysaria.common.R.string.pr_new_plates_label),
                frontPlateLabel = stringResource(
                    id = R.string.plate_service_common_front_plate,
                    getLogoSizeFromCode(frontBackModel.frontPlateDetails.plateSize.enumJsonName)
                ),
                backPlateLabel = stringResource(
                    id = R.string.plate_service_common_back_plate,
                    getLogoSizeFromCode(frontBackModel.backPlateDetails.plateSize.enumJsonName)
                ),
                plateDetails = frontBackModel
            )
        }
        // Added after either branch, and also when neither branch draws anything.
        CustomSpacer(heightInDp = 12.dp)
    }
}

/**
 * The e-mail text goes into the sent-receipt string as a format argument, using the material Text
 * rather than material3, inside a fixed 58 dp grey band.
 */
@Composable
private fun ReceiptSentText(email:String?){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .background(color_DDDDDE),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        androidx.compose.material.Text(
            text = stringResource(
                id = com.cysaria.common.R.string.email_been_sent_text,
                email.toString()
            ),
            modifier = Modifier.padding(start = 16.dp),
            color = RtaOneTheme.colors.grayColor100,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
    }
}

/**
 * A 24 dp vertical gap used before and after the delivery-type info card.
 */
@Composable
private fun Space() {
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * Traces the success branch with ADD_THIRD_PLATE_NUMBER. The short third plate is drawn, and
 * PLATE_TEST_DATA is passed but not shown because that branch ignores frontBackModel. The null
 * journey response leaves the short plate's category, code and number as "". false delivery type
 * shows the delivery card.
 */
@Composable
private fun PlateReplacementPaymentResultScreenPreview() {
    PlateReplacementPaymentResultScreen(
        successResultUiState = PlateReplacementSuccessResultStates(),
        {},
        {},
        {},
        {},
        extra = PlateReplacementPaymentMethodScreenRouteExtra(
            totalAmountDue = 85.0,
            rtaPaymentReference = "219111906",
            dateTime = "2025-01-06T08:11:00",
            journeyType = PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER,
            paymentResultStatus = PaymentResultStatus.SUCCESS
        ),
        frontBackModel = PLATE_TEST_DATA,
        isServiceCenterDeliveryType = false,
        saveCreateOrActiveJourneyResponse = null,
        applicationReferenceNo = "AEPJ-920"
    )
}

/**
 * Uses the same info box and what's-next heading as PayerDetailsInfoCard, with nothing inside the
 * box.
 */
@Composable
fun DeliveryDetailsInfoCard() {
    GenericInfoBoxComponent(
        modifier = Modifier
            .fillMaxWidth(),
        alertText = stringResource(com.cysaria.common.R.string.pr_success_whats_next_label),
    ) {

    }
}
