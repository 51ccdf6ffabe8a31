package com.cysaria.vldl.plates.purchasePlateNumber.shared

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.InfoAlertDialog
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.plates.components.RequestPlateSheetContent
import com.cysaria.vldl.plates.components.RequestSuccessSheet
import com.cysaria.vldl.plates.utils.getTermsAndConditionsStrings

/**
 * This composable function represents a common screen for purchase plate service.
 *
 *
 * @param navController The NavController used for navigation.
 * @param screenTitle The title of the screen.
 * @param sharedState The shared state of the screen.
 * @param viewModel The ViewModel associated with the screen.
 * @param onNavControllerInitialized A callback function to be called when the NavController is initialized.
 * @param handleAction A function to handle actions triggered by the user.
 * @param content The composable content to be displayed within the screen.
 */
@Composable
fun CommonPurchasePlateScreen(
    navController: NavController,
    screenTitle: String,
    sharedState: PurchaseState,
    viewModel: PurchaseViewModel,
    onNavControllerInitialized: () -> Unit,
    handleAction: (String) -> Unit,
    content: @Composable (BoxScope.() -> Unit),
) {
    // Starts hidden and is reset by the info sheet's onDismiss; remember keeps it across
    // recompositions of this screen.
    var showPlateReservedSheet by remember {
        mutableStateOf(false)
    }

    // Set NavController in ViewModel
    LaunchedEffectOneTime(true) {
        // The ViewModel needs the controller before onNavControllerInitialized runs, so callers
        // may navigate through the ViewModel inside that callback; the one-time effect keeps
        // recomposition from setting it again.
        viewModel.setController(navController)
        onNavControllerInitialized()
    }

    // Extracted Composable Calls
    CommonModalBottomSheet(
        isSheetVisible = sharedState.showRequestSheet,
        onDismissRequest = { handleAction("OnDismissRequestPlate") },
        sheetContent = {
            RequestPlateSheetContent(
                request = sharedState.plateRequest,
                isTermsAndConditionsChecked = sharedState.isTermsAndConditionsChecked,
                onTermsCheckBoxChecked = { handleAction("OnCheckTermsAndConditions") },
                onTermsClick = { handleAction("OnClickTermsAndConditionsText") },
                onRequestClick = { handleAction("OnRequestPlateClicked") },
                onDismissDialog = { handleAction("OnDismissRequestPlate") },
                depositAmount = sharedState.depositAmount,
                isTotalAmountVisible = sharedState.isTermsAndConditionsChecked
            )
        }
    )
    // Added to the composition only while isRequestSuccess is true, unlike the request sheet,
    // which stays composed and is toggled through isVisible.
    if (sharedState.isRequestSuccess) {
        RequestSuccessSheet(
            giftPlateNumber = sharedState.plateNumber,
            onDismissDialog = { handleAction("OnDismissRequestPlateConfirmation") }
        )
    }
    // The sheet's agree button sends "OnAcceptTermsAndConditions"; dismissing it only closes it.
    GenericTermsAndConditionsBottomSheet(
        showBottomSheet = sharedState.showTermsAndConditions,
        stringList = getTermsAndConditionsStrings(),
        dismissBottomSheet = { handleAction("OnDismissTermsAndConditions") },
        onAccept = { handleAction("OnAcceptTermsAndConditions") }
    )

    // Only the info-icon flag lives here as local state; every other sheet reads its visibility
    // from sharedState, so the info sheet survives no process restart and is driven by onInfoClick
    // alone.
    CommonScreen(
        screenTitle = screenTitle,
        toolbarEndIcon = R.drawable.ic_info_with_background,
        errorEntity = sharedState.errorEntity,
        isShowErrorBottomSheet = sharedState.isShowErrorBottomSheet,
        showLoader = sharedState.isLoading,
        onToolbarEndIconClicked = {
            showPlateReservedSheet = true
        },
        onClickBackButton = {
            navController.popBackStack()
        },
        onResetIsShowErrorBottomSheet = { handleAction("ResetErrorState") },
        otherBottomSheetContent = {
            ServiceInfoBottomSheet(
                infoSheetType = InfoSheetType.PurchasePlate,
                isSheetVisible = showPlateReservedSheet,
                onSheetDismissed = {
                    showPlateReservedSheet = false
                }
            )
        },
        content = content
    )
    // Declared after CommonScreen so this fixed 200dp sheet is emitted on top of the screen
    // content; dismissing it sends the same "ResetErrorState" action as the error sheet, so one
    // reset handler must clear both flags.
    CommonModalBottomSheet(
        modifier = Modifier.height(200.dp),
        isSheetVisible = sharedState.isShowInfoBottomSheet,
        onDismissRequest = { handleAction("ResetErrorState") },
        sheetContent = {
            InfoAlertDialog(
                messageAlert = sharedState.violationMessage
            )
        }
    )
}
