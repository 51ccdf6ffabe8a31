/*
 * Shows a list of vehicle license certificates to pick from, driven by the state flow of the view
 * model. The public screen composable owns whether the detail bottom sheet is shown and starts
 * loading once, either by handing caller-supplied data to the view model or by asking it to fetch.
 * The private content composable places the list inside the shared common screen, which receives
 * the loader and error fields of the same state. A tap on a card either records the certificate in
 * the view model and opens the sheet, or passes it straight to the next-step callback, which the
 * sheet's apply action also calls.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectCertificate

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateInfo
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.common.cards.CertificateActionCard
import com.cysaria.vldl.common.cards.VehicleCertificateInfoCard
import com.cysaria.vldl.vehicle_license_certificate.common.VehicleLicenseCertificateCommonScreen

/**
 * Entry point that ties the view model to the UI; `data`, when non-empty, replaces the fetch so
 * that a caller already holding the list does not reload it.
 */
@Composable
fun VehicleLicenseCertificateSelectCertificateScreen(
    onClickBackButton: () -> Unit,
    onClickNextButton: (VehicleLicenseCertificateInfo) -> Unit,
    guestLicensingAuth: LicensingAuth?,
    viewModel: VehicleLicenseCertificateSelectCertificateViewModel,
    data: List<VehicleLicenseCertificateInfo>? = null,
    ) {
    // Every part of the screen reads this one snapshot, so the sheet and the list stay in step
    // with the same selected certificate and data.
    val uiState by viewModel.uiState.collectAsState()
    // Kept with rememberSaveable so an open detail sheet stays open across configuration changes.
    // The selected certificate itself lives in the view model, not here.
    var isDetailSheetVisible by rememberSaveable { mutableStateOf(false) }
    // The sheet closes only by flipping the local flag; the selected certificate in the view model
    // is left as it was until the next detail tap replaces it.
    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        onDismissRequest = { isDetailSheetVisible = false },
        isSheetVisible = isDetailSheetVisible
    ) {
        HideSoftKeyboardKeyboard()
        // If nothing has been selected yet, the sheet body is empty rather than failing. The apply
        // action reuses onClickNextButton, so applying from the sheet follows the same path as
        // tapping a card directly.
        uiState.selectedCertificate?.let { item ->
            CertificateActionCard(
                certificateInfo = item,
                onApplyClicked = { onClickNextButton(it) }
            )
        }
    }

    // Runs its block once for the screen, not on every recomposition. An empty list counts as no
    // data: passing `emptyList()` still triggers a fetch, while a list of three items goes to
    // updateSuccessDataState and no request is made. guestLicensingAuth may be null and is
    // forwarded unchanged.
    LaunchedEffectOneTime(Unit) {
        if (data.isNullOrEmpty()) viewModel.getVehicleLicenseCertificates(guestLicensingAuth)
        else viewModel.updateSuccessDataState(data)
    }
    ApplyVehicleLicenseCertificateScreenContent(
        state = uiState,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onCertificateClicked = onClickNextButton,
        onViewDetailClicked = {
            isDetailSheetVisible = true
            viewModel.updateSelectedCertificate(it)
        }
    )
}

/**
 * Stateless layer that takes only state and callbacks, which lets the previews below render it
 * without a view model.
 */
@Composable
private fun ApplyVehicleLicenseCertificateScreenContent(
    state: VehicleLicenseCertificateSelectCertificateUiState,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onCertificateClicked: (VehicleLicenseCertificateInfo) -> Unit,
    onViewDetailClicked: (VehicleLicenseCertificateInfo) -> Unit,

    ) {
    // The common screen receives the loader, error entity, error list and error-sheet flag from
    // the state. Dismissing the error sheet goes back through onResetIsShowErrorBottomSheet so the
    // view model clears the flag.
    VehicleLicenseCertificateCommonScreen(
        screenTitle = stringResource(id = R.string.vl_certificates_select_certificates),
        stepTitle = null,
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        errorEntity = state.errorEntity,
        showLoader = state.isLoading,
        listErrorMessage = state.errorList,
    ) {
        ContentScreen(
            state = state,
            onCertificateClicked = onCertificateClicked,
            onViewDetailClicked = onViewDetailClicked
        )
    }
}

@Composable
private fun ContentScreen(
    state: VehicleLicenseCertificateSelectCertificateUiState,
    onCertificateClicked: (VehicleLicenseCertificateInfo) -> Unit,
    onViewDetailClicked: (VehicleLicenseCertificateInfo) -> Unit
) {
    // A null `data` draws nothing, whereas an empty list still builds an empty LazyColumn; both
    // cases leave only the common screen chrome visible.
    state.data?.let {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            items(it) { item ->
                VehicleCertificateInfoCard(
                    title = item.name,
                    onClick = { _, showDetail ->
                        if (showDetail) {
                            onViewDetailClicked(item)
                        } else {
                            onCertificateClicked(item)
                        }
                    })
                // Added after every card, the last one included, so the list ends with an 8 dp
                // gap.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Renders thirteen sample certificates whose ids run from 0 to 12, with empty strings and zeros in
 * the other fields, so the scrolling list can be checked without a view model.
 */
@Preview
@Composable
private fun ApplyVehicleLicenseCertificateScreen_Preview() {
    val list = listOf(
        VehicleLicenseCertificateInfo(
            id = 0,
            category = "",
            name = "Vehicle Licensing Certificates",
            details = "",
            trafficMappingCode = 0,
            code = "", serviceCode = null

        ),
        VehicleLicenseCertificateInfo(
            id = 1,
            category = "",
            name = "Vehicle Registration for First Owner Certificate",
            details = "",
            trafficMappingCode = 0,
            code = "", serviceCode = null
        ),
        VehicleLicenseCertificateInfo(
            id = 2,
            category = "",
            name = "Vehicle Custom Clearance Certificate",
            details = "",
            trafficMappingCode = 0,
            code = "", serviceCode = null
        ),

        VehicleLicenseCertificateInfo(
            id = 3,
            category = "",
            name = "Vehicle Ownership Certificate",
            details = "",
            trafficMappingCode = 0,
            code = "", serviceCode = null
        ),
        VehicleLicenseCertificateInfo(
            id = 4,
            category = "",
            name = "Multiple Vehicles Ownership Certificate",
            details = "",
            trafficMappingCode = 0,
            code = "", serviceCode = null
        ),
        VehicleLicenseCertificateInfo(
            id = 5,
            category = "",
            name = "Refund the Vehicle Insurance Certificate",
            details = "",
            trafficMappingCode = 0,
            code = "", serviceCode = null
        ),
        VehicleLicenseCertificateInfo(
            id = 6,
            category = "",
            name = "Unregistered Vehicles Certificate",
            details = "",
            trafficMappingCode = 0,
            code = "", serviceCode = null
        ),
        VehicleLicenseCertificateInfo(
            id = 7,
            category = "",
            name = "Vehicle Clearance Certificate",
            details = "",
            trafficMappingCode = 0,
            code = "", serviceCode = null
        ),
        VehicleLicenseCertificateInfo(
            id = 8,
            category = "",
            name = "Non Ownership Certificate",
            details = "",
            trafficMappingCode = 0,
            code = "", serviceCode = null
        ),
        VehicleLicenseCertificateInfo(
            id = 9,
            category = "",
            name = "Registered Vehicles Report",
            details = "",
            trafficMappingCode = 0,
            code = "", serviceCode = null
        ),
        VehicleLicenseCertificateInfo(
            id = 10,
            category = "",
            name = "Tourism Certificate",
            details = "",
            trafficMappingCode = 0,
            code = "", serviceCode = null
        ),
        VehicleLicenseCertificateInfo(
            id = 11,
            category = "",
            name = "Return From Tourism Certificate",
            details = "",
            trafficMappingCode = 0,
            code = "", serviceCode = null
        ),
        VehicleLicenseCertificateInfo(
            id = 12,
            category = "",
            name = "Vehicle Technical Status Report",
            details = "",
            trafficMappingCode = 0,
            code = "", serviceCode = null
        )

    )

    // State is built with only `data`, so every other field takes its default from the UI state
    // class.
    ApplyVehicleLicenseCertificateScreenContent(
        state = VehicleLicenseCertificateSelectCertificateUiState(
            data = list,
        ),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onCertificateClicked = {},
        onViewDetailClicked = {})
}

/**
 * Checks the empty-list case: the LazyColumn is composed with no items, showing no cards and no
 * spacers.
 */
@Preview
@Composable
private fun ApplyVehicleLicenseCertificateScreen_Preview_Empty() {
    ApplyVehicleLicenseCertificateScreenContent(
        state = VehicleLicenseCertificateSelectCertificateUiState(
            data = emptyList(),
        ),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onCertificateClicked = {},
        onViewDetailClicked = {})
}
