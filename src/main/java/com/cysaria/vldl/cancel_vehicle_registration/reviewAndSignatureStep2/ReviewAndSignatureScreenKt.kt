/*
 * Draws the review-and-signature step of the cancel-vehicle-registration flow and drives its three
 * modal sheets. On first composition it asks the view model for prerequisite data and location,
 * then renders ScreenContent from the collected state. Local flags chain the sheets: terms, then
 * GMC, then cancel confirmation, whose confirm button submits the cancellation request built from
 * extra and the current state. The three sheets share one vm.sheetState, so each transition hides
 * that state before changing which flag is set.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.common.StepperForCancelRegistration
import kotlinx.coroutines.launch

@Composable
fun ReviewAndSignatureScreenView(
    onClickNextButton: (cancelVehicleRegistrationScreenExtra: CancelVehicleRegistrationScreenExtra) -> Unit,
    popBackStack:()->Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    data: List<VehicleStatusListItemEntity>
) {
    val vm: ReviewAndSignatureScreenVM = hiltViewModel()
    // Each emission of vm.state recomposes the screen, so the confirm lambda reads mobile number,
    // fees and callback URL as they stand at click time.
    val state by vm.state.collectAsState()
    // These flags use remember, not rememberSaveable, so an open sheet is not restored after the
    // activity is recreated.
    var isTermConditionBottomSheetVisible by remember { mutableStateOf(false) }
    var isGMCBottomSheetVisible by remember { mutableStateOf(false) }
    var isCancelConfirmationBottomSheetVisible by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // The Unit key makes this run once per entry into composition; a later change to extra will
    // not trigger a reload.
    LaunchedEffect(Unit) {
        vm.getPreRequisiteData(extra.gmcCertificate, extra.selectedPlateSource,extra.transferType,extra.selectedVehicleStatus)
        vm.getLocationByEmirateName(extra.selectedEmirate, extra.selectedLanguage?.name)
    }

    if(isTermConditionBottomSheetVisible) {
        TermAndConditionOptionsBottomSheet(
            scope = scope,
            serviceType = ServiceType.CancellationVehicleRegistration,
            sheetState = vm.sheetState,
            onTermConditionClick = {
                scope.launch {
                    // hide() suspends until the sheet has animated out, so the flag is cleared
                    // only afterwards and the sheet is not removed mid-animation.
                    vm.sheetState.hide()
                    isTermConditionBottomSheetVisible = false
                }
            },
            onGMCCertificateClick = {

                scope.launch {
                    // The same sheetState must be hidden before the GMC sheet, which reuses it, is
                    // shown.
                    vm.sheetState.hide()
                    isTermConditionBottomSheetVisible = false
                    isGMCBottomSheetVisible = true
                }
            },
            onSheetOpenChanges = {
                isTermConditionBottomSheetVisible = it
            }
        )
    }

    if(isCancelConfirmationBottomSheetVisible) {
        CancelConfirmationBottomSheet(
            scope = scope,
            serviceType = ServiceType.CancellationVehicleRegistration,
            sheetState = vm.sheetState,
            onButtonClick = {
            }, onConfirmBtnClick = {

                vm.submitCancelPlateRegistrationRequest(
                    plateNo = extra.plateNumber.toString(),
                    plateSource = extra.selectedPlateSource.toString(),
                    plateColor = extra.basicDetailsData?.plate?.color?.en.toString(),
                    plateCode = extra.basicDetailsData?.plate?.code?.en.toString(),
                    locationName = extra.basicDetailsData?.location?.nameEn.toString(),
                    locationId = extra.basicDetailsData?.location?.id.toString(),
                    plateCategoryId = extra.basicDetailsData?.plate?.category?.id.toString(),
                    plateNumber = extra.basicDetailsData?.plate?.number.toString(),
                    vehicleMake = extra.vehicleAllDetails?.makeEN.toString(),
                    vehicleMakeCode = extra.vehicleAllDetails?.makeCode.toString(),
                    vehicleModel = extra.vehicleAllDetails?.modelEN.toString(),
                    vehicleYear = extra.vehicleAllDetails?.year.toString(),
                    chassisNo = extra.vehicleAllDetails?.chassisNo.toString(),
                    mobileNumber = state.mobileNumber,
                    payOnline = true,
                    paymentAmount = state.totalPaidFees.toString(),
                    callBackUrl = state.resetApiResponseData?.url.toString()
                )

                scope.launch {
                    vm.sheetState.hide()
                    isCancelConfirmationBottomSheetVisible = false
                }
            },
            onSheetOpenChanges = {
                isCancelConfirmationBottomSheetVisible = it
            },
            modelCancel = ModelCancel(
                extra.plateNumber.toString(), extra.basicDetailsData?.plate?.category?.name.toString(),
                state.accountVehicleInElvResultData?.cancellationDate(),
                extra.basicDetailsData?.location?.nameEn,
            ),
            totalPaidFees = state.totalPaidFees.toString(),
            cancellationDate = state.accountVehicleInElvResultData?.cancellationDate()
        )
    }

    if (isGMCBottomSheetVisible){
        CommonGMCBottomSheetModal(
            sheetState = vm.sheetState,
            scope = scope,
            onBtnClick = {isConfirmationBottomSheetVisible->
                scope.launch {
                    vm.sheetState.hide()
                    // The flag from the GMC sheet decides whether the cancel confirmation is
                    // opened; the GMC sheet is closed either way.
                    isGMCBottomSheetVisible = false
                    isCancelConfirmationBottomSheetVisible = isConfirmationBottomSheetVisible
                }
            }
        )
    }


    // ScreenContent is always drawn, and any visible sheet overlays it.
    ScreenContent(
        vm = vm,
        state = state,
        onClickNextButton = onClickNextButton,
        extra = extra,
        onOpenTermAndCondition = {
            isTermConditionBottomSheetVisible =  true
        },
    )


}

/**
 * Splits the screen into a scrollable review area and a fixed signing area underneath, and passes
 * the next-step callback only into the signing component.
 */
@Composable
internal fun ScreenContent(
    vm: ReviewAndSignatureScreenVM,
    state: ReviewAndSignatureScreenState,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    onOpenTermAndCondition: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        StepperForCancelRegistration(R.string.spr_text_step_2, 3)

        // Scrollable review content takes most of the height, the signing area the rest
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(0.87f),
            verticalArrangement = Arrangement.Top
        ) {
            // The whole review body is a single item, so the LazyColumn serves as a scroll
            // container rather than as a list that recycles rows.
            item {
                ReviewAndSignatureItemContent(
                    extra = extra,
                    state = state,
                    onOpenTermAndCondition = onOpenTermAndCondition,
                    vm = vm
                )
            }
        }

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .weight(0.13f)
        ) {
            // onClickNextButton reaches the rest of the flow only through this component, which
            // also gets the view model and extra.
            UaePassComponent(vm, onClickNextButton, extra)
        }
    }
}
