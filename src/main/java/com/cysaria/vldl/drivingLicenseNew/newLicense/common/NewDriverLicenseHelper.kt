/*
 * Shows the cancel-application bottom sheet and, when the user confirms, has the shared view model
 * cancel the contract for the given application reference. Visibility is held in the caller's
 * MutableState, which this code only sets to false on dismiss. Loading, error and the next step
 * are handed back through the caller's callbacks.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.cysaria.common.components.vldl.CommonCancelApplicationBottomSheet
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.ErrorEntity

@Composable
fun HandleCancelApplicationSheetUiAndLogic(
    updateLoadingState: (Boolean) -> Unit,
    updateErrorState: (ErrorEntity?, Boolean) -> Unit,
    auth: LicensingAuth?,
    appReferenceNo: String,
    isCancelApplicationSheetVisible: MutableState<Boolean>,
    onApplicationCancelled: () -> Unit
) {
    // hiltViewModel resolves the instance from the nearest ViewModelStoreOwner, so screens under
    // that owner share it.
    val viewModel: NewDrivingLicenseCommonViewModel = hiltViewModel()
    // Reading .value here ties recomposition to the caller's visibility flag.
    val isVisible = isCancelApplicationSheetVisible.value

    val handleDismiss = remember(isCancelApplicationSheetVisible) {
        { isCancelApplicationSheetVisible.value = false }
    }

    // Every input is a key, so a changed auth or reference number rebuilds the lambda and never
    // cancels with stale values.
    val handleCancelApplication = remember(viewModel, updateLoadingState, updateErrorState, auth, appReferenceNo, onApplicationCancelled) {
        {
            viewModel.cancelContractForNewDrivingLicense(
                updateLoadingState = updateLoadingState,
                updateErrorState = updateErrorState,
                licensingAuth = auth,
                appReferenceNo = appReferenceNo,
                onProceedNext = onApplicationCancelled
            )
        }
    }

    CommonCancelApplicationBottomSheet(
        showBottomSheet = isVisible,
        onHideBottomSheet = handleDismiss,
        onCancelApplication = handleCancelApplication,
        cancelApplication = {

        }
    )
}
