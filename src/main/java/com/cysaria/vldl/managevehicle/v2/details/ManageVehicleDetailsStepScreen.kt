/*
 * Shows the details of one vehicle, looked up by chassis number, with registration and insurance
 * data and a services sheet that leads to a vehicle report or to renewal. The public composable
 * asks the ViewModel to load the details, collects its uiState, and turns one-shot flags in that
 * state into navigation calls. It then hands the state to a private stateless overload that
 * switches between loader, content and error views. The content is split into a fixed header with
 * the plate and a scrolling column of registration and insurance cards. Missing fields in the
 * license response are shown as empty strings and never throw.
 */
package com.cysaria.vldl.managevehicle.v2.details

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.components.snackbar.AlertSnackbarBoxLayout
import com.cysaria.common.components.statusText.GenericStatusText
import com.cysaria.common.components.statusText.StatusTextType
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.forceLTR
import com.cysaria.common.utils.isDateExpired
import com.cysaria.vldl.R
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenExtra
import com.cysaria.vldl.renewVehicleLicense.manageVehicle.RenewManageVehicleBottomSheet
import com.cysaria.vldl.renewVehicleLicense.manageVehicle.VehicleManagementService
import java.util.Locale
import com.cysaria.common.components.ExpandableCard

@Composable
fun VehicleReportDetailsStepScreen(
    chassisNumber: String,
    screenViewModel: ManageVehicleDetailsViewModel = hiltViewModel(),
    navigateToNextScreen: () -> Unit,
    navigateToPaymentResultScreen: (extra: VehicleReportPaymentResultScreenExtra) -> Unit,
    navigateToUpdateInformation: () -> Unit,
    renewVehicle: () -> Unit
) {
    // rememberUpdatedState lets the effect below call the latest navigateToNextScreen lambda from
    // recomposition without being restarted when the lambda instance changes.
    val currentNavigateToNextScreen by rememberUpdatedState(navigateToNextScreen)

    // Keyed on chassisNumber, so the details request is tied to the vehicle this screen was opened
    // for and not to recompositions.
    LaunchedEffectOneTime(key1 = chassisNumber) {
        screenViewModel.getManageVehicleDetails(chassisNumber = chassisNumber)
    }

    // Every emission of uiState recomposes this screen, and the keyed effects below react to the
    // flags it carries.
    val uiState by screenViewModel.uiState.collectAsState()

    // The effect is keyed on the flag's value and navigates only when it is true, so a false value
    // runs the block without doing anything.
    LaunchedEffectOneTime(key1 = uiState.moveToNextScreen) {
        if (uiState.moveToNextScreen)
            currentNavigateToNextScreen()
    }
    val moveToPaymentResultScreen = uiState.moveToPaymentResultScreen
    // A null extra means there is no payment result to show. A non-null extra is passed as is to
    // the navigation callback.
    LaunchedEffectOneTime(key1 = moveToPaymentResultScreen) {
        moveToPaymentResultScreen?.let {
            navigateToPaymentResultScreen(it)
        }
    }
    // Visibility of the services sheet is held here as local UI state and not in the ViewModel. It
    // is set by the services button and cleared only through onDismissRequest.
    var isShowServiceManagementSheet by remember { mutableStateOf(false) }
    VehicleReportDetailsStepScreen(
        state = uiState,
        onResetIsShowErrorBottomSheet = screenViewModel::resetIsShowErrorBottomSheet,
        onRetryButtonClicked = screenViewModel::onRetryRequest,
        onVehicleReportClick = {
            isShowServiceManagementSheet = true
        }
    )

    // Every VehicleManagementService value is offered, but only VEHICLE_REPORT and
    // RENEW_REGISTRATION lead anywhere. Any other selection falls into else and does nothing.
    RenewManageVehicleBottomSheet(
        listItems = VehicleManagementService.values().toList(),
        onSelectedItem = { vehicleManagementService ->

            when (vehicleManagementService) {
                VehicleManagementService.VEHICLE_REPORT -> {
                    // The chassis number is read from the loaded response and not from the screen
                    // argument. If the data, license, summary or chassis is null, no report
                    // request is made.
                    uiState.data?.vehicleLicense?.vehicleSummaryInfo?.chassisNumber?.let {
                        screenViewModel.getVehicleStatusReportActiveJourney(chassisNumber = it)
                    }
                }

                VehicleManagementService.RENEW_REGISTRATION -> {
                    renewVehicle.invoke()
                }
                else -> Unit
            }

        },
        onDismissRequest = {
            isShowServiceManagementSheet = false

        },
        isSheetVisible = isShowServiceManagementSheet
    )
}

/**
 * Stateless overload that only reads state and forwards callbacks. Box stacks its children, so the
 * loader and the error sheet, composed later, sit above the content.
 */
@Composable
private fun VehicleReportDetailsStepScreen(
    state: ManageVehicleDetailsUiState,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onRetryButtonClicked: () -> Unit,
    onVehicleReportClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        val errorEntity = state.errorEntity
        // During a full load the content and the error layout are left out entirely. Partial
        // loading keeps them composed under the loader.
        if (!state.isLoading) {
            Box(modifier = Modifier.fillMaxSize()) {
                ContentLayout(state = state, onVehicleReportClick = onVehicleReportClick)
                // Composed after ContentLayout inside the same Box, so when errorEntity is
                // non-null the full-size error component is drawn on top of any content.
                ManageErrorLayout(errorEntity = errorEntity, onRetryButtonClicked)
            }
        }
        // Local Loader
        AppLoaderLayout(
            isLoading = state.isLoading || state.isLoadingPartially
        )
        // The sheet's visibility comes only from isShowErrorBottomSheet. The errorEntity only
        // supplies its message, which is null when there is no entity.
        ManageErrorBottomSheet(
            isShowErrorBottomSheet = state.isShowErrorBottomSheet,
            errorEntity, onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet
        )
    }
}

@Composable
private fun ManageErrorLayout(
    errorEntity: ErrorEntity?,
    onRetryButtonClicked: () -> Unit
) {
    // Nothing is composed for a null entity. The retry callback does not receive the entity
    // itself.
    errorEntity?.let {
        GenericErrorComponent(
            modifier = Modifier.fillMaxSize()
        ) {
            onRetryButtonClicked()
        }
    }
}

@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    GeneralErrorBottomSheet(
        isShow = isShowErrorBottomSheet,
        errorMessage = errorEntity?.errorMessage,
        onClose = onResetIsShowErrorBottomSheet
    )
}


@Composable
private fun ContentLayout(
    state: ManageVehicleDetailsUiState,
    onVehicleReportClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no data the column is left empty, which is what shows while an error is displayed
        // or before the first load completes.
        if (state.data == null)
            return
        VehicleReportDetailsScrollableContentLayout(
            state = state,
            onVehicleReportClick = onVehicleReportClick
        )
    }
}


/**
 * Declared on ColumnScope so the scrolling column below can use weight. The image and plate header
 * stays fixed while only the registration and insurance part scrolls.
 */
@Composable
private fun ColumnScope.VehicleReportDetailsScrollableContentLayout(
    state: ManageVehicleDetailsUiState,
    onVehicleReportClick: () -> Unit
) {
    // A null vehicleLicense renders nothing, not even the header.
    val licenseResponse = state.data?.vehicleLicense ?: return

    VehicleImageAndBasicDetailsCardView(response = licenseResponse)

    // weight(1f) gives the scrolling column the height left under the header. The paddings come
    // after verticalScroll, so they belong to the scrolled content and the 30dp bottom gap appears
    // only at the end of the scroll.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 30.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        VehicleRegistrationDetailsCardView(
            licenseResponse,
            trafficFileNumber = state.trafficFileNumber,
            onVehicleReportClick = onVehicleReportClick
        )
        VehicleInsuranceDetailsLayout(responseModel = licenseResponse)
    }

}

@Composable
private fun VehicleImageAndBasicDetailsCardView(response: VehicleLicenseResponse) {
    // The 16dp padding, the 16dp spacer and the 2dp spacing put the manufacturer name 34dp in from
    // the start edge. IntrinsicSize.Max makes the row as tall as its tallest child.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = color_white)
            .height(IntrinsicSize.Max)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = response.vehicleSummaryInfo?.manufacturer?.name ?: "",
                style = RtaOneTheme.typography.subheadBold,
            )

            Spacer(modifier = Modifier.height(8.dp))
            // Plates are always laid out left to right
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                // The plate is drawn only when plateSummary exists. Missing category, code or
                // number values are passed as empty strings.
                response.plateSummary?.let {
                    DisplayEmirateSpecificPlate(
                        selectedCategoryIdOrName = it.plateNumberDetails?.plateCategory?.code ?: "",
                        plateCode = it.plateNumberDetails?.plateCategory?.plateCode?.name ?: "",
                        plateNumber = it.plateNumberDetails?.plateNumber ?: "",

                        )
                }
            }

        }
    }
}

@Composable
private fun VehicleRegistrationDetailsCardView(
    response: VehicleLicenseResponse,
    trafficFileNumber: String,
    onVehicleReportClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(
                vertical = 16.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier
                .background(
                    color = RtaOneTheme.colors.pureWhiteColor,
                    shape = RoundedCornerShape(
                        size = 8.dp
                    )
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SubHeadBoldTitleTextView(
                title = stringResource(R.string.vehicle_details_registration_title),
            )
            RegistrationDetailsView(
                isRegistered = response.plateSummary?.plateNumberDetails?.plateNumber.isNullOrEmpty()
                    .not(),
                isRegisteredExpired = response.licenseSummary?.expiryDate?.let { isDateExpired(it) }
                    ?: false,
                expiryDate = response.licenseSummary?.expiryDate ?: "",
                trafficFileNumber = trafficFileNumber,
                chassisNumber = response.vehicleSummaryInfo?.chassisNumber ?: "",
                category = response.plateSummary?.plateNumberDetails?.plateCategory?.name ?: "",
                vehicleType = response.vehicleSummaryInfo?.vehicleClass?.name ?: "",
                origin = response.vehicleSummaryInfo?.manufacturer?.origin?.name ?: "",
                model = response.vehicleSummaryInfo?.manufacturer?.model?.year ?: "",
                onVehicleReportClick
            )
        }
    }
}

@Composable
private fun RegistrationDetailsView(
    isRegistered: Boolean, isRegisteredExpired: Boolean, expiryDate: String,
    trafficFileNumber: String, chassisNumber: String, category: String,
    vehicleType: String, origin: String, model: String,
    onVehicleReportClick: () -> Unit
) {
    // For a registered vehicle the order is: the optional expired alert, the expiry date, the
    // traffic file number, then the shared rows. An unregistered vehicle shows only chassis, type,
    // origin, model and the button.
    if (isRegistered) {
        if (isRegisteredExpired) {
            AlertSnackbarBoxLayout(modifier = Modifier.fillMaxWidth(), alertSnackbarType = AlertSnackbarType.ERROR,
                showSnackbar = true,
                message = stringResource(R.string.vehicle_details_expiration_message)
            )
        }
        ExpiryDateRow(expiryDate, isRegisteredExpired)

        GenericRowItem(itemValue = trafficFileNumber, titleID = com.cysaria.common.R.string.tfn_number_label)
    }
    GenericRowItem(itemValue = chassisNumber, titleID = R.string.vehicle_details_chassis_no)
    // Category is a plate property, so it is tied to the same registered check as the rows above.
    if (isRegistered) {
        GenericRowItem(itemValue = category, titleID = com.cysaria.common.R.string.common_category)
    }
    GenericRowItem(itemValue = vehicleType, titleID = R.string.vl_inspection_details_vehicle_type_title)
    GenericRowItem(itemValue = origin, titleID = R.string.vehicle_details_origin)
    GenericRowItem(itemValue = model, titleID = R.string.vehicle_details_model)


    Spacer(modifier = Modifier.height(10.dp))

    // The services button always shows whatever the registration state. Its click runs
    // onVehicleReportClick, which opens the services sheet in the public screen.
    RtaOneTextButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        PrimaryButton(
            onClick = onVehicleReportClick,
            enabled = true,
            text = stringResource(R.string.vehicle_details_btn_services_title)
        ).copy(
            backgroundColor = pure_blue_color,
            contentColor = color_white,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }

}

@Composable
private fun ExpiryDateRow(expiryDate: String, isRegisteredExpired: Boolean) {
    // The 15dp spacer matches the default gap of GenericRowItem, so the expiry row lines up with
    // the rows that follow.
    Spacer(modifier = Modifier.height(15.dp))
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the label take all spare width, which pushes the optional badge and the
        // date to the end edge.
        Text(
            text = stringResource(com.cysaria.common.R.string.common_expiry_date),
            modifier = Modifier.weight(1f),
            style = RtaOneTheme.typography.caption1Regular,
            textAlign = TextAlign.Start
        )

        if (isRegisteredExpired) {
            Box(
                modifier = Modifier.padding(
                    bottom = 4.dp
                )
            ) {
                GenericStatusText(
                    modifier = Modifier.padding(
                        horizontal = 6.dp,
                        vertical = 2.dp
                    ),
                    statusType = StatusTextType.ERROR,
                    message = stringResource(com.cysaria.common.R.string.common_expired).uppercase(Locale.ROOT)
                )
            }
        }
        Text(
            text = expiryDate,
            modifier = Modifier.padding(start = 8.dp),
            color = if (isRegisteredExpired) pure_red_color else color_black,
            style = RtaOneTheme.typography.caption1Bold,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Each row draws its own top spacer of spaceValue, so callers control the gaps between rows by
 * changing spaceValue and not by adding spacers. valueColor defaults to the content color at the
 * call site.
 */
@Composable
private fun GenericRowItem(
    itemValue: String,
    @StringRes titleID: Int,
    spaceValue: Dp = 15.dp,
    valueColor: Color = LocalContentColor.current
) {
    Spacer(modifier = Modifier.height(spaceValue))

    RowText(
        modifier = Modifier.fillMaxWidth(),
        value = itemValue,
        valueStyle = RtaOneTypography().caption1Bold.copy(color = valueColor),
        title = stringResource(titleID),
        rowArrangement = Arrangement.SpaceBetween
    )
}


@Composable
private fun VehicleInsuranceDetailsLayout(responseModel: VehicleLicenseResponse) {
    // Uses the same empty-plate test as isRegistered, so unregistered vehicles get no insurance
    // card at all.
    if (responseModel.plateSummary?.plateNumberDetails?.plateNumber.isNullOrEmpty())
        return
    // Each insurance field falls back to an empty string when any link of its chain is null. The
    // policy number alone is passed through forceLTR.
    val policyNumber = responseModel.licenseSummary?.insuranceSummaryInfo?.policyNumber?.forceLTR() ?: ""
    val companyName = responseModel.licenseSummary?.insuranceSummaryInfo?.insuranceCompany?.fullName ?: ""
    val insuranceExpiryDate = responseModel.licenseSummary?.insuranceSummaryInfo?.expiryDate ?: ""
    val insuranceType = responseModel.licenseSummary?.insuranceSummaryInfo?.insuranceType?.description ?: ""

    ExpandableCard(
        header = stringResource(R.string.vehicle_details_insurance_title),
        content = {
            InsuranceDetails(
                company = companyName,
                expiryDate = insuranceExpiryDate,
                policyNumber = policyNumber,
                insuranceType = insuranceType
            )
        }
    )

}

/**
 * Public, so the insurance rows can be reused outside this screen, as the preview below does.
 */
@Composable
fun InsuranceDetails(
    company: String,
    expiryDate: String,
    policyNumber: String,
    insuranceType: String
) {
    Column(
        modifier = Modifier
            .background(color = RtaOneTheme.colors.pureWhiteColor)
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A zero top gap keeps the first row flush with the top of the column. The rows after it
        // are separated by 20dp instead of the default 15dp.
        GenericRowItem(
            itemValue = policyNumber,
            titleID = R.string.vehicle_details_insurance_policy_nbr,
            spaceValue = 0.dp
        )
        GenericRowItem(itemValue = company, titleID = R.string.vehicle_details_insurance_company, spaceValue = 20.dp)
        GenericRowItem(itemValue = expiryDate, titleID = R.string.vehicle_details_insurance_expiry_date, spaceValue = 20.dp)
        GenericRowItem(itemValue = insuranceType, titleID = R.string.vehicle_details_insurance_type, spaceValue = 20.dp)
    }
}

/**
 * Preview that renders the insurance rows inside ExpandableCard with fixed sample strings, so the
 * layout can be checked without a ViewModel or network data.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewExpandableCard() {
    MaterialTheme {
        ExpandableCard(header = "Insurance") {
            InsuranceDetails(
                company = "Company",
                expiryDate = "01/01/2030",
                policyNumber = "000000",
                insuranceType = "Comprehensive"
            )
        }
    }
}
