/*
 * Builds the community need request screen from one view model taken from the navigation
 * controller: a one-time location fetch gated on location permissions, a map bottom sheet for
 * choosing a location, a form and a submit button. The collected UI state goes to the sheet and
 * the button as a snapshot, and to the form content as the live State holder. The
 * openMapBottomSheet state is shared, since the form content receives the MutableState itself
 * while the sheet's dismiss lambda sets it false. Submission runs in order: validation check,
 * document upload, case submission, storing the reference number, then navigation to the success
 * screen.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import android.Manifest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.location.isOnlyHms
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.dashboard.R as dashboardR
import com.cysaria.navigation.DashboardDirection

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CommunityNeedRequestViewScreen(
    navController: NavController,
) {
    // Taken through the navigation controller, and this one instance is handed to the sheet, the
    // form content and the submit flow.
    val model = navController.communitySharedViewModel()

    var isInitialized by remember { mutableStateOf(false) }

    // The State object is kept as well as its delegated value, because the form content takes the
    // holder and reads it on its own.
    val stateHolder = model.uiState.collectAsState()
    val state by stateHolder

    val context = LocalContext.current
    val openMapBottomSheet = remember { mutableStateOf(false) }
    // Delegates to openMapBottomSheet, so writes through this variable and through the shared
    // MutableState change the same value.
    var isOpenMapBottomSheet by openMapBottomSheet

    // Remembered so the sheet and the content share one stable dismiss lambda across
    // recompositions.
    val onDismissMapBottomSheet = remember {
        { isOpenMapBottomSheet = false }
    }

    val locationPermissionState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ),
    )

    // Fetch the current location once, if the permissions are already granted.
    LaunchedEffect(isInitialized) {
        // The effect re-runs when isInitialized flips to true, and this guard turns that run into
        // a no-op. Because the flag lives in remember, the one-time fetch happens again only if
        // the screen leaves composition and returns.
        if (isInitialized.not()) {
            // Both fine and coarse location must be granted; with only coarse granted, no fetch
            // runs.
            if (locationPermissionState.allPermissionsGranted) {
                // Devices with only Huawei Mobile Services use a separate location path from the
                // default one.
                if (isOnlyHms(context)) {
                    // No map is passed in either branch; only the context goes to the call.
                    model.getCurrentLocationHuawei(
                        context = context,
                    )
                } else {
                    model.getCurrentLocation(
                        context = context,
                    )
                }
            }

            // This is set even when the permissions are missing, so this effect never retries the
            // fetch after a later grant.
            isInitialized = true
        }
    }

    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        onDismissRequest = onDismissMapBottomSheet,
        isSheetVisible = isOpenMapBottomSheet,
    ) {
        // The sheet gets the state snapshot from this composition, so it changes only when the
        // collected state emits a new value.
        LocationBottomSheet(
            model,
            { onDismissMapBottomSheet() },
            state,
        )
    }

    CommonScreen(
        modifier = Modifier.fillMaxSize(),
        screenTitle = stringResource(dashboardR.string.spr_community_need_request),
        toolbarBackgroundColor = pure_white_color,
        containerColor = color_F6F6F6,
        onClickBackButton = remember(navController) {
            { navController.popBackStack() }
        },
        isShowErrorBottomSheet = state.commonUiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = remember(model) {
            // Remembered per model, so the error sheet gets the same method reference across
            // recompositions.
            model::resetErrorState
        },
        errorEntity = state.commonUiState.errorEntity,
        errorTitle = state.commonUiState.errorEntity?.errorCode.toString(),
        showLoader = state.commonUiState.isLoading,
    ) {
        // The 0.85 and 0.15 weights split the column height, so on an 800dp column the list gets
        // 680dp and the button box 120dp, padding included.
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            LazyColumn(
                modifier = Modifier.weight(0.85f),
            ) {
                item {
                    // The content object is built inside a single lazy item and run through its
                    // invoke, so the whole form is one item of the list.
                    with(
                        CommunityNeedRequestItemContent(
                            viewModel = model,
                            locationPermissionState = locationPermissionState,
                            context = context,
                            viewState = stateHolder,
                            openMapBottomSheet = openMapBottomSheet,
                        )
                    ) { invoke() }
                }
            }

            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .weight(0.15f),
            ) {
                // The click lambda is keyed on state, so it is rebuilt when the state changes and
                // reads the current descriptionError and not a stale one.
                RtaOneTextButton(
                    PrimaryButton(
                        onClick = remember(model, state, navController) {
                            {
                                // A description error only marks the border red and stops here. No
                                // upload or submission starts.
                                if (state.descriptionError) {
                                    model.updateBorderColor(pure_red_color)
                                } else {

                                    // Documents are uploaded first, and the response passed here
                                    // feeds the case submission.
                                    model.uploadingDocuments {

                                        // The upload response is passed to the submission; the
                                        // case number is stored before navigating, so it is
                                        // already set when the success route opens.
                                        model.submitCaseForCommunityNeedRequest(
                                            uploadDocumentResponse = it,
                                            onSubmitCase = { caseNumber ->
                                                model.setCommunityNeedRequestRefNumber(value = caseNumber)

                                                navController.navigate(
                                                    route = DashboardDirection.communitySuccessScreenViewDestination.destination,
                                                )
                                            },
                                        )
                                    }
                                }
                            }
                        },
                        enabled = state.isValidate,
                        text = stringResource(dashboardR.string.spr_submit_request),
                    ),
                )
            }

        }
    }
}
