/*
 * Shows a confirm-driver-details step for a vehicle license certificate and passes the driver's
 * phone number and the continue action back to the caller. The entry composable hands its
 * arguments to the view model once, collects the view model's UI state and passes that state and
 * the callbacks down through the shared certificate screen wrapper to a scrollable layout. For
 * MY_SELF, the details card reads names and nationality from the fetched response; for any other
 * delivery type it reads them from the destination request the caller passed in. The continue
 * button depends on loading and, for MY_SELF, on a phone number, and dismissing the error sheet
 * navigates back at most once.
 */
package com.cysaria.vldl.vehicle_license_certificate.confirmDriverDetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.RowTextItem
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithContinueAndBack
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDriverType
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.confirmDetails.DriverAttribute
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.confirmDetails.VehicleLicenseCertificateConfirmDetailsResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.VehicleLicenseCertificateVehicleDriveDestinationRequest
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.isArabic
import com.cysaria.vldl.vehicle_license_certificate.common.VehicleLicenseCertificateCommonScreen
import com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails.CountryDetails

@Composable
fun VehicleLicenseCertificateConfirmDriverDetailScreen(
    screenTitle: String?,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    guestLicensingAuth: LicensingAuth?,
    viewModel: VehicleLicenseCertificateConfirmDriverDetailsViewModel,
    deliveryType: VehicleLicenseCertificateDriverType,
    licenseNumber: String?,
    vehicleLicenseCertificateVehicleDriveDestinationRequest: VehicleLicenseCertificateVehicleDriveDestinationRequest?
) {
    val uiState by viewModel.uiState.collectAsState()

    // The caller's inputs are handed to the view model in a fixed order: delivery type first, then
    // the details fetch, then the destination request, all inside an effect keyed on Unit.
    LaunchedEffectOneTime(Unit) {
        viewModel.apply {
            setDeliveryType(deliveryType)
            getVehicleLicenseConfirmDriverDetails(guestLicensingAuth, deliveryType, licenseNumber)
            setVehicleLicenseCertificateVehicleDriveDestinationRequest(
                vehicleLicenseCertificateVehicleDriveDestinationRequest
            )
        }
    }
    // Saved with rememberSaveable so it survives recreation; it limits the automatic back
    // navigation from the error sheet to a single time, while later dismissals only reset the
    // sheet.
    var navigatedBackWhenErrorSheetDismissed by rememberSaveable { mutableStateOf(false) }
    VehicleConfirmDriverDetailScreenContent(
        uiState = uiState,
        screenTitle = screenTitle,
        onResetIsShowErrorBottomSheet = {
            viewModel.resetIsShowErrorBottomSheet()
            if (!navigatedBackWhenErrorSheetDismissed) {
                // The flag is set before navigating, so a second dismissal arriving during
                // navigation cannot call onClickBackButton again.
                navigatedBackWhenErrorSheetDismissed = true
                onClickBackButton()
            }
        },
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton,
        onPhoneNumberChanged = viewModel::onPhoneNumberChanged,
    )
}

@Composable
private fun VehicleConfirmDriverDetailScreenContent(
    uiState: VehicleLicenseCertificateConfirmDriverDetailsUiState,
    screenTitle: String?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
) {
    // The lambda below reads currentErrorAction only when it runs, so retry always calls the
    // latest uiState.onRetry; when that is null, pressing retry does nothing.
    val currentErrorAction by rememberUpdatedState(uiState.onRetry)
    val onRetry: () -> Unit = {
        currentErrorAction?.invoke()
    }
    // A null screenTitle falls back to the common certificate header string.
    VehicleLicenseCertificateCommonScreen(
        screenTitle = screenTitle
            ?: stringResource(id = R.string.vl_certificates_screen_header_title),
        stepTitle = stringResource(id = R.string.vl_confirm_driver_details_step_title),
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        onRetryButtonClicked = onRetry,
        errorEntity = uiState.errorEntity,
        showLoader = uiState.isLoading,
        containerColor = Color.White,
        content = {
            VehicleConfirmDriverDetailContentScreen(
                uiState = uiState,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton,
                onPhoneNumberChanged = onPhoneNumberChanged,
            )
        },
    )
}

@Composable
private fun VehicleConfirmDriverDetailContentScreen(
    uiState: VehicleLicenseCertificateConfirmDriverDetailsUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
) {
    VehicleConfirmDriverDetailLayout(
        uiState = uiState,
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton,
        onPhoneNumberChanged = onPhoneNumberChanged,
    )
}

@Composable
private fun VehicleConfirmDriverDetailLayout(
    uiState: VehicleLicenseCertificateConfirmDriverDetailsUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // weight(1f) gives this column all height left over after the bottom buttons, so only the
        // details scroll and the buttons stay at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = 16.dp,
                    vertical = 16.dp
                )
        ) {
            // The card is drawn only after the fetched response is in driverDetails; before that
            // only the spacer and the phone field can appear.
            uiState.driverDetails?.let {
                VehicleCertificateDetailedFeesCard(
                    title = stringResource(id = R.string.vl_driver_details_title),
                    response = it,
                    uiState = uiState,
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            // The phone field appears for every delivery type except ANOTHER_PERSON, including a
            // null type.
            if (
                uiState.deliveryType !=
                VehicleLicenseCertificateDriverType.ANOTHER_PERSON
            ) {
                CountryDetails(
                    onChangePhoneNumber = onPhoneNumberChanged,
                    phoneNumber = uiState.phoneNumber
                )
            }
        }
        // Continue is off while loading; for MY_SELF it needs a non-empty phone, so MY_SELF with
        // phoneNumber "" or null is disabled; any other type, including null, is enabled. Back is
        // disabled only while loading.
        BottomActionsHorizontalWithContinueAndBack(
            isPositiveButtonEnabled =
                when {
                    uiState.isLoading -> false
                    uiState.deliveryType ==
                        VehicleLicenseCertificateDriverType.MY_SELF ->
                        uiState.phoneNumber.isNullOrEmpty().not()
                    else -> true
                },
            isNegativeButtonEnabled = uiState.isLoading.not(),
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )
    }
}

@Composable
private fun VehicleCertificateDetailedFeesCard(
    title: String?,
    response: VehicleLicenseCertificateConfirmDetailsResponse,
    uiState: VehicleLicenseCertificateConfirmDriverDetailsUiState,
) {
    RtaCardWithTitle(
        title = title.orEmpty(),
    ) {
        Row {
            // Types are compared by enum name, so a null deliveryType yields a null name and falls
            // to the else branch, which reads the passed-in request; a missing name on either side
            // becomes "" before truncation.
            val ownerEnglishName = if (uiState.deliveryType?.name == VehicleLicenseCertificateDriverType.MY_SELF.name) {
                response.ownerEnglishName
            } else {
                uiState.vehicleLicenseCertificateVehicleDriveDestinationRequest?.vehicleDriverInfo?.driverNameEnglish
            }
            RowTextItem(
                title = stringResource(id = R.string.vl_english_name_certificate_detail),
                value = truncateToThreeWords(ownerEnglishName ?: ""),
                modifier = Modifier.weight(1f)
            )
        }
        Row {
            // The same choice as the English name: response for MY_SELF, otherwise the request's
            // driver info.
            val ownerArabicName = if (uiState.deliveryType?.name == VehicleLicenseCertificateDriverType.MY_SELF.name) {
                response.ownerArabicName
            } else {
                uiState.vehicleLicenseCertificateVehicleDriveDestinationRequest?.vehicleDriverInfo?.driverNameArabic
            }
            RowTextItem(
                title = stringResource(id = R.string.vl_arabic_name_certificate_detail),
                value = truncateToThreeWords(ownerArabicName ?: ""),
                modifier = Modifier.weight(1f)
            )
        }
        Row {
            val nationality =
                if (uiState.deliveryType?.name == VehicleLicenseCertificateDriverType.MY_SELF.name) {
                    // The response's nationality name is used as given, but the request's
                    // nationality carries ar and en variants, chosen here by isArabic().
                    response.driverNationality?.name
                } else {
                    if (isArabic()) {
                        uiState.vehicleLicenseCertificateVehicleDriveDestinationRequest?.vehicleDriverInfo?.driverNationality?.name?.ar
                    } else {
                        uiState.vehicleLicenseCertificateVehicleDriveDestinationRequest?.vehicleDriverInfo?.driverNationality?.name?.en
                    }
                }
            RowTextItem(
                title = stringResource(id = R.string.common_nationality_label),
                value = truncateToThreeWords(nationality ?: ""),
                modifier = Modifier.weight(1f)
            )
        }
        // Only the request's driver info is read here; the response has no mobile number in this
        // card.
        val driverMobileNo =
            uiState.vehicleLicenseCertificateVehicleDriveDestinationRequest?.vehicleDriverInfo?.driverMobileNo
                ?: ""
        // The mobile is shown only for ANOTHER_PERSON with a non-empty number, prefixed with "+971
        // ", so "501234567" becomes "+971 501234567"; in every other case it stays "" and the row
        // below is skipped.
        val driverMobile =
            if (driverMobileNo.isNotEmpty() && uiState.deliveryType?.name == VehicleLicenseCertificateDriverType.ANOTHER_PERSON.name) {
                "+971 $driverMobileNo"
            } else {
                ""
            }
        if (driverMobile.isNotEmpty()) {
            Row {
                RowTextItem(
                    title = stringResource(id = R.string.mobile_number),
                    value = driverMobile,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 * Splits on single spaces and, when there are more than four parts, keeps the first four and
 * appends "...": "A B C D E" gives "A B C D...", while four or fewer parts return the text
 * unchanged. Consecutive spaces create empty parts that count toward the four, and "" is one part,
 * so it comes back as "".
 */
private fun truncateToThreeWords(text: String): String {
    val words = text.split(" ")
    return if (words.size > 4) {
        words.take(4).joinToString(" ") + "..."
    } else {
        text
    }
}

/**
 * Calls the content composable directly with a hand-built MY_SELF state and response, so no view
 * model, fetch or navigation is involved; every callback is a no-op.
 */
@Preview(showBackground = true)
@Composable
private fun VehicleConfirmDriverDetailScreen_Preview() {
    VehicleConfirmDriverDetailScreenContent(
        uiState = VehicleLicenseCertificateConfirmDriverDetailsUiState(
            deliveryType = VehicleLicenseCertificateDriverType.MY_SELF,
            driverDetails = VehicleLicenseCertificateConfirmDetailsResponse(
                emiratesId = "784000000000000",
                status = "ACTIVE",
                licenseNo = 135670,
                categories = "VCL_ID_3",
                categoriesEnglishDesc = "Light Vehicle",
                categoriesArabicDesc = "مركبة خفيفة",
                expiryDate = "2032-03-20",
                ownerArabicName = "شخص تجريبي",
                ownerEnglishName = "SAMPLE TEST PERSON",
                driverNationality = DriverAttribute(
                    code = "ARE",
                    name = "United Arab Emirates"
                ),
                driverGender = DriverAttribute(
                    code = "MALE",
                    name = "Male"
                ),
                source = "DUBAI"
            )
        ),
        screenTitle = "Tourism Certificate",
        onResetIsShowErrorBottomSheet = { },
        onClickBackButton = { },
        onClickNextButton = { },
        onPhoneNumberChanged = { },
    )
}
