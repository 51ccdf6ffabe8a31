/*
 * Shows the seasonal parking payment plans screen: the main content wrapped in a loader, plus one
 * modal bottom sheet whose content changes by sheet variant. On first composition it hands the
 * view model the nav controller and screen arguments, then fetches the plans. On each
 * recomposition, flags in the collected view state (payment summary, remote error, recently
 * deleted vehicle) each open a matching sheet variant, and then the view model is asked to reset
 * that flag. The main content and the sheet content share the openSheet and closeSheet lambdas,
 * the view state, and the terms visibility state.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.SeasonalParkingPaymentPlanArguments
import com.cysaria.common.ui.theme.pure_white_color
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SeasonalParkingPaymentPlans(
    viewModel: SeasonalParkingPaymentPlansViewModel,
    navController: NavController,
    arguments: SeasonalParkingPaymentPlanArguments
) {


    // One sheet state serves every sheet variant. It starts hidden and is moved only by openSheet
    // and closeSheet.
    val modalBottomSheetStateTermAndCondition = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )

    // rememberSaveable keeps this flag across configuration changes. The state object itself, not
    // just its value, is passed to the content so the content can toggle it.
    val termAndConditionVisibleState = rememberSaveable {
        mutableStateOf(false)
    }
    var isTermAndConditionVisible by termAndConditionVisibleState

    val testShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    val viewStateHolder = viewModel.uiState.collectAsState()
    val viewState by viewStateHolder
    val coroutineScope = rememberCoroutineScope()
    // Chooses which variant the sheet draws. It stays set after the sheet hides, so the last
    // variant remains in place until another one is opened.
    var currentBottomSheet by remember { mutableStateOf<PaymentPlansBottomSheet?>(null) }
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            modalBottomSheetStateTermAndCondition.hide()
        }
    }
    // The variant is set before show() in the same coroutine, so the sheet already holds the new
    // content when it animates in.
    val openSheet: (PaymentPlansBottomSheet) -> Unit = { bottomSheet ->
        coroutineScope.launch {
            currentBottomSheet = bottomSheet
            modalBottomSheetStateTermAndCondition.show()
        }
    }

    // This uses plain remember, not rememberSaveable, so the flag resets whenever the composable
    // leaves and re-enters composition.
    var isInitialized by remember { mutableStateOf(false) }

    // The effect is keyed on isInitialized, so setting it to true relaunches the effect. The guard
    // makes that second run do nothing. The controller and arguments are set before the fetch so
    // the fetch can use them.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
                viewModel.setController(navController)
                viewModel.setArgument(arguments)
                viewModel.fetchPaymentPlans()
                isInitialized = true
        }
    }
    // open sheet when summary action triggered from viewmodel
    if (viewState.isDisplayPaymentSummarySheet) {
            // This runs during composition. openSheet only launches a coroutine, so the reset that
            // follows happens right away.
            openSheet(
                PaymentPlansBottomSheet.PaymentSummaryBottomSheet

            )
        viewModel.resetSummaryBottomSheet()
    }

    // open error sheet if remote error trigger
    viewState.remoteErrorMessage?.let {
        // stringResource is composable, so the fallback is resolved here rather than inside
        // openSheet's coroutine.
        val errorMessage = it.ifEmpty { stringResource(R.string.internal_server_error_label) }
        openSheet(
            PaymentPlansBottomSheet.ErrorBottomSheet(
                errorMessage
            )
        )
        viewModel.resetErrorState()
    }

    // Missing plate info is passed as empty text.
    viewState.recentDeleteVehicle?.let {
        openSheet(
            PaymentPlansBottomSheet.DeleteInfoMessageBottomSheet(
                it.vehicleClass.toString(),
                it.plateInfo?.plateCategoryCode?.toString().orEmpty(),
                it.plateInfo?.plateNumber?.toString().orEmpty()
            )
        )
        viewModel.resetRecentBottomSheetState()
    }

    // This sheet has empty content. Its only link to the rest of the screen is the shared terms
    // visibility flag.
    ModalSheet(
        visible = isTermAndConditionVisible,
        onVisibleChange = { isTermAndConditionVisible = it },
        shape = testShape,
        backgroundColor = pure_white_color
    ) { }

    ModalBottomSheetLayout(sheetContent = {
        Box(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(), contentAlignment = Alignment.TopStart) {
            // Before any sheet has been opened, this is null and the sheet box stays empty.
            currentBottomSheet?.let {
                PaymentPlansSheetContent(
                    it,
                    { closeSheet() },
                    { event -> viewModel.handleCommonEventListener(event) },
                    viewState,
                    viewModel,
                    arguments.permitCategory
                )
            }
        }
    }, sheetState = modalBottomSheetStateTermAndCondition,
        sheetShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
        content = {

        CustomLoaderComponent(showLoader = viewState.isLoading) {
            // The content gets the state holders rather than their current values, so it reads and
            // writes them itself.
            SeasonalParkingPaymentPlansContent(
                navController,
                viewModel,
                openSheet,
                closeSheet,
                termAndConditionVisibleState,
                viewStateHolder)
        }
    })
}
