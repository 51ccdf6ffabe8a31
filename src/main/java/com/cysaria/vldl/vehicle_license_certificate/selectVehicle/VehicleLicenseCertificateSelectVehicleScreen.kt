/*
 * Renders the vehicle-selection step of a certificate request as a Compose screen that is driven
 * by a view model's ui state. The public composable triggers the view model with the certificate
 * code and guest auth, collects the ui state, and shows a modal sheet for the selected plate: a
 * payment card in one phase and an inspection card in another. Under the sheet, a stateless
 * content chain runs from the common certificate scaffold to ContentScreen, which shows either a
 * vehicle list or a no-vehicle placeholder. List taps are forwarded to the caller's next-button
 * callback, and slot appointment requests go back to the view model. The previews feed fixed ui
 * states into the stateless part.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectVehicle

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle.PlateCategory
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle.PlateCode
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle.PlateInfoDTO
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle.PlateNumberDetails
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle.VehicleLicensePlatesResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.common.cards.SelectSpecialVehicleCardItem
import com.cysaria.vldl.common.cards.SelectVehicleListItem
import com.cysaria.vldl.common.cards.VehicleCertificateInspectionCard
import com.cysaria.vldl.common.cards.VehicleCertificatePaymentCard
import com.cysaria.vldl.vehicle_license_certificate.common.VehicleLicenseCertificateCommonScreen

/**
 * Connects the view model to the stateless content. Only the sheet's card actions use
 * navController, screenName, serviceCode and applicationReferenceId, while certificateCode is used
 * by both the view model calls and the list. A null certificateCode is turned into "" at every
 * use, so the callees never receive null.
 */
@Composable
fun VehicleLicenseCertificateSelectVehicleScreen(
    onClickBackButton: () -> Unit,
    onClickNextButton: (SelectVehicleListItem, SelectSpecialVehicleCardItem?, String) -> Unit,
    guestLicensingAuth: LicensingAuth?,
    viewModel: VehicleLicenseCertificateSelectVehicleViewModel,
    screenName: String?,
    certificateCode: String?,
    navController: NavController,
    serviceCode: VehicleCertificateCode?,//this is certificateCode but not key it is [enum]
    applicationReferenceId: String,
) {
    // Asks the view model to apply the certificate type before anything reads the state, with a
    // null code sent as "". The same call is repeated when the sheet is dismissed.
    LaunchedEffectOneTime(Unit) {
        viewModel.applySelectedCertificateType(
            certificateCode = certificateCode ?: "",
            guestAuth = guestLicensingAuth
        )
    }
    // Collecting the flow here makes the whole screen recompose when the state changes, so the
    // sheet flag and the list below always reflect the latest emission.
    val uiState by viewModel.uiState.collectAsState()

    var isBookAppointmentSheetVisible by rememberSaveable {
        mutableStateOf(false)
    }
    // The sheet visibility always follows the latest ui state
    isBookAppointmentSheetVisible = uiState.showAppointMeentSheet

    // On dismiss, the view model is first told to hide the appointment sheet, which sets the state
    // field the visibility is copied from. Then it makes the same certificate-type call as the
    // launch effect, with the same arguments.
    CommonModalBottomSheet(
        isSheetVisible = isBookAppointmentSheetVisible,
        onDismissRequest = {
            viewModel.showBookAppointment(false)
            viewModel.applySelectedCertificateType(
                certificateCode = certificateCode ?: "",
                guestAuth = guestLicensingAuth
            )

        }
    ) {
        // This is called first inside the sheet content, so it runs each time the sheet's content
        // composes, before a card is drawn.
        HideSoftKeyboardKeyboard()
        // The sheet draws a card only when a plate is selected. The card item is built from the
        // nullable response fields: the name joins the non-null manufacturer and model with a
        // space, so "Toyota" and null give "Toyota", and two nulls give "". A null anywhere in the
        // plate-code or plate-number chain gives "".
        uiState.selectedVehiclePlate?.let { vehicleItem ->
            val item = SelectVehicleListItem(
                vehicleName = listOfNotNull(
                    vehicleItem.manufacturer,
                    vehicleItem.model
                ).joinToString(separator = " "),
                expiryDate = vehicleItem.expiryDate ?: "",
                plateCode = vehicleItem.plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.code ?: "",
                plateNumber = vehicleItem.plateInfo?.plateNumberDetails?.plateNumber ?: "",
            )
            // The phase is read from the flow's current value at composition time, not from the
            // collected uiState. Only the two phase strings checked here draw a card, and any
            // other phase leaves the sheet open with no card in it.
            if (viewModel.uiState.value.activePhase == "READY_FOR_PAYMENT") {
                // The payment card hands the full screen context to OpenSummaryAction, including
                // both the raw certificateCode string and the serviceCode enum.
                VehicleCertificatePaymentCard(
                    selectVehicleListItem = item,
                    onProceedClicked = {
                        OpenSummaryAction(
                            certificateCode = certificateCode,
                            screenName = screenName,
                            applicationReferenceId = applicationReferenceId,
                            viewModel = viewModel,
                            navController = navController,
                            guestLicensingAuth = guestLicensingAuth,
                            vehicle = item,
                            serviceCode = serviceCode,
                            uiState = viewModel.uiState
                        )()
                    }
                )
            } else if (viewModel.uiState.value.activePhase == "VEHICLE_INSPECTION") {
                // The inspection card passes the raw response (vehicleItem), not the built list
                // item, to BookAppointmentAction. That action is built and then invoked straight
                // away when the button is clicked.
                VehicleCertificateInspectionCard(
                    selectVehicleListItem = item,
                    onBookAppointmentClicked = {
                        BookAppointmentAction(viewModel, guestLicensingAuth, vehicleItem, navController)()
                    }
                )
            }
        }
    }

    // The collected state is passed down as is. The error-sheet reset is a method reference on the
    // view model, and each slot appointment request is passed on unchanged to
    // updateVehicleLicenseAddVehicleRequest.
    ApplySelectVehicleScreenContent(
        state = uiState,
        title = screenName,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onCertificateClicked = onClickNextButton,
        certificateCode = certificateCode ?: "",
        initiateSlotAppointmentRequest = { viewModel.updateVehicleLicenseAddVehicleRequest(it) }
    )
}

/**
 * Takes only state and callbacks and holds no view model, which is why the previews below can call
 * it directly with hand-built states.
 */
@Composable
private fun ApplySelectVehicleScreenContent(
    state: VehicleLicenseCertificateSelectVehicleUiState,
    title: String?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onCertificateClicked: (SelectVehicleListItem, SelectSpecialVehicleCardItem?, String) -> Unit,
    certificateCode: String,
    initiateSlotAppointmentRequest: (VehicleLicensePlatesResponse) -> Unit,
) {
    // A null title falls back to the generic certificates header string. The error sheet flag,
    // error entity and loading flag are passed straight through to the common scaffold, which
    // receives the vehicle list as its content.
    VehicleLicenseCertificateCommonScreen(
        screenTitle = title ?: stringResource(R.string.vl_certificates_screen_header_title),
        stepTitle = stringResource(R.string.vl_ownership_certificate_select_vehicle),
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        errorEntity = state.errorEntity,
        showLoader = state.isLoading,
        content = {
            ContentScreen(
                state = state,
                onClickNextButton = onCertificateClicked,
                certificateCode = certificateCode,
                initiateSlotAppointmentRequest = initiateSlotAppointmentRequest
            )
        }
    )
}

/**
 * Chooses between the vehicle list and the empty placeholder. The certificate code and both
 * callbacks are passed unchanged to each VehicleItem.
 */
@Composable
private fun ContentScreen(
    state: VehicleLicenseCertificateSelectVehicleUiState,
    onClickNextButton: (SelectVehicleListItem, SelectSpecialVehicleCardItem?, String) -> Unit,
    certificateCode: String,
    initiateSlotAppointmentRequest: (VehicleLicensePlatesResponse) -> Unit,
) {
    // The list branch is taken when data has at least one entry or a load is still running. So the
    // no-vehicle placeholder appears only when loading is false and data is null or empty. For
    // example, isLoading = true with data = null gives an empty list, not the placeholder.
    if (!state.data.isNullOrEmpty() || state.isLoading) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {

            // orEmpty turns null data during loading into zero items, so this branch never fails
            // on a null list.
            items(state.data.orEmpty()) { vehicle ->
                VehicleItem(
                    item = vehicle,
                    onClickNextButton = onClickNextButton,
                    certificateCode = certificateCode,
                    initiateSlotAppointmentRequest = initiateSlotAppointmentRequest
                )
            }
        }
    } else {
        // mergeDescendants joins the image and both texts into one accessibility node labelled
        // "content-screen". The 100 dp top padding puts the placeholder below the header instead
        // of centring it vertically.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 100.dp)
                .semantics(mergeDescendants = true) { contentDescription = "content-screen" },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image's description uses the same string resource as the title text just below
            // it.
            Image(
                painter = painterResource(id = R.drawable.no_vehicle_found_img),
                contentDescription = stringResource(R.string.vl_certificate_screen_no_vehicle_title),
                modifier = Modifier.size(86.dp)
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.vl_certificate_screen_no_vehicle_title),
                style = RtaOneTheme.typography.subheadBold.copy(color = color_53565A)
            )
            Spacer(Modifier.height(8.dp))
            // This message is the only text here that is centred explicitly, so a long message
            // wraps centred under the title.
            Text(
                text = stringResource(R.string.vl_ownership_certificate_screen_no_vehicle_message),
                style = RtaOneTheme.typography.caption1Regular.copy(
                    color = color_53565A,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Shows the filled list with five vehicles that have manufacturer, model, expiry and plate data
 * but no chassis number or colour. The certificate code is "".
 */
@Preview(showBackground = true)
@Composable
private fun PreviewSelectVehicleScreen() {
    ApplySelectVehicleScreenContent(
        state = VehicleLicenseCertificateSelectVehicleUiState(
            data = listOf(
                VehicleLicensePlatesResponse(
                    expiryDate = "12/2024",
                    manufacturer = "Toyota",
                    model = "Corolla",
                    plateInfo = PlateInfoDTO(
                        plateNumberDetails = PlateNumberDetails(
                            plateNumber = "12345",
                            plateCategory = PlateCategory(
                                plateCode = PlateCode("A")
                            )
                        )
                    )
                ),
                VehicleLicensePlatesResponse(
                    expiryDate = "11/2025",
                    manufacturer = "Honda",
                    model = "Civic",
                    plateInfo = PlateInfoDTO(
                        plateNumberDetails = PlateNumberDetails(
                            plateNumber = "54321",
                            plateCategory = PlateCategory(
                                plateCode = PlateCode("B")
                            )
                        )
                    )
                ),
                VehicleLicensePlatesResponse(
                    expiryDate = "10/2026",
                    manufacturer = "Nissan",
                    model = "Altima",
                    plateInfo = PlateInfoDTO(
                        plateNumberDetails = PlateNumberDetails(
                            plateNumber = "67890",
                            plateCategory = PlateCategory(
                                plateCode = PlateCode("C")
                            )
                        )
                    )
                ),
                VehicleLicensePlatesResponse(
                    expiryDate = "09/2027",
                    manufacturer = "Ford",
                    model = "Focus",
                    plateInfo = PlateInfoDTO(
                        plateNumberDetails = PlateNumberDetails(
                            plateNumber = "98765",
                            plateCategory = PlateCategory(
                                plateCode = PlateCode("D")
                            )
                        )
                    )
                ),
                VehicleLicensePlatesResponse(
                    expiryDate = "08/2028",
                    manufacturer = "BMW",
                    model = "3 Series",
                    plateInfo = PlateInfoDTO(
                        plateNumberDetails = PlateNumberDetails(
                            plateNumber = "13579",
                            plateCategory = PlateCategory(
                                plateCode = PlateCode("E")
                            )
                        )
                    )
                )
            ),
            isShowErrorBottomSheet = false,
            errorEntity = null,
            isLoading = false
        ),
        title = null,
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onCertificateClicked = { _, _, _ -> },
        certificateCode = "",
        initiateSlotAppointmentRequest = {}
    )
}

/**
 * Shows the stateless content with a default-constructed ui state, so which branch ContentScreen
 * takes depends on the default values of the ui state class.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewSelectVehicleScreen_Empty() {
    ApplySelectVehicleScreenContent(
        state = VehicleLicenseCertificateSelectVehicleUiState(),
        title = null,
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onCertificateClicked = { _, _, _ -> },
        certificateCode = "",
        initiateSlotAppointmentRequest = {}
    )
}

/**
 * Uses the same five vehicles plus chassis numbers and colours, and passes the code string of
 * REFUND_INSURANCE instead of "". This shows how each VehicleItem receives a real certificate
 * code.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewSelectVehicleScreen_SpecialCertificate() {
    ApplySelectVehicleScreenContent(
        state = VehicleLicenseCertificateSelectVehicleUiState(
            data = listOf(
                VehicleLicensePlatesResponse(
                    chassisNumber = "6GM368177912",
                    expiryDate = "12/2024",
                    manufacturer = "Toyota",
                    model = "Corolla",
                    color = "White",
                    plateInfo = PlateInfoDTO(
                        plateNumberDetails = PlateNumberDetails(
                            plateNumber = "12345",
                            plateCategory = PlateCategory(
                                plateCode = PlateCode("A")
                            )
                        )
                    )
                ),
                VehicleLicensePlatesResponse(
                    chassisNumber = "7HN582903456",
                    expiryDate = "11/2025",
                    manufacturer = "Honda",
                    model = "Civic",
                    color = "Blue",
                    plateInfo = PlateInfoDTO(
                        plateNumberDetails = PlateNumberDetails(
                            plateNumber = "54321",
                            plateCategory = PlateCategory(
                                plateCode = PlateCode("B")
                            )
                        )
                    )
                ),
                VehicleLicensePlatesResponse(
                    chassisNumber = "8NS748312789",
                    expiryDate = "10/2026",
                    manufacturer = "Nissan",
                    model = "Altima",
                    color = "Gray",
                    plateInfo = PlateInfoDTO(
                        plateNumberDetails = PlateNumberDetails(
                            plateNumber = "67890",
                            plateCategory = PlateCategory(
                                plateCode = PlateCode("C")
                            )
                        )
                    )
                ),
                VehicleLicensePlatesResponse(
                    chassisNumber = "9FD234567890",
                    expiryDate = "09/2027",
                    manufacturer = "Ford",
                    model = "Focus",
                    color = "Black",
                    plateInfo = PlateInfoDTO(
                        plateNumberDetails = PlateNumberDetails(
                            plateNumber = "98765",
                            plateCategory = PlateCategory(
                                plateCode = PlateCode("D")
                            )
                        )
                    )
                ),
                VehicleLicensePlatesResponse(
                    chassisNumber = "1BM135792468",
                    expiryDate = "08/2028",
                    manufacturer = "BMW",
                    model = "3 Series",
                    color = "Red",
                    plateInfo = PlateInfoDTO(
                        plateNumberDetails = PlateNumberDetails(
                            plateNumber = "13579",
                            plateCategory = PlateCategory(
                                plateCode = PlateCode("E")
                            )
                        )
                    )
                )
            ),
            isShowErrorBottomSheet = false,
            errorEntity = null,
            isLoading = false
        ),
        title = null,
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onCertificateClicked = { _, _, _ -> },
        certificateCode = VehicleCertificateCode.REFUND_INSURANCE.code,
        initiateSlotAppointmentRequest = {}
    )
}
