package com.cysaria.parking.searchParking

import android.content.Context

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.google.accompanist.permissions.MultiplePermissionsState
import com.cysaria.common.location.isOnlyHms
import com.cysaria.common.utils.adjustPadding

/**
 * Returns the screen body as a composable lambda, not a composable itself, so the caller decides
 * where it is placed. The sheet flags are hoisted MutableStates owned by the caller; this content
 * only clears them, except onTabPayClick, which sets the smart parking sheet flag to true.
 */
internal fun ParkingMainScreenContent(
    viewModel: ParkingMainViewModel,
    locationPermissionState: MultiplePermissionsState,
    isPermissionNotGrantedSheetVisible: MutableState<Boolean>,
    isPaymentSheetVisible: MutableState<Boolean>,
    context: Context,
    isExternalAppSheetVisible: MutableState<Boolean>,
    isFeatureRequirePermissionVisible: MutableState<Boolean>,
    viewState: State<SearchParkingState>,
    isShowSmartParkingPaymentSheet: MutableState<Boolean>,
    isShowMultiStoryDetailSheet: MutableState<Boolean>,
    isActiveTicketSheetVisible: MutableState<Boolean>
): @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Read once so all three map branches get the same snapshot. The overlays below read
        // viewState.value again, so they recompose on their own state reads.
        val state = viewState.value
        // The permission screen takes priority over both maps. The Huawei check runs only when
        // this flag is false.
        if (isFeatureRequirePermissionVisible.value) {
            FeatureRequirePermission(
                viewModel = viewModel,
                permissionState = locationPermissionState,
                modifier = Modifier.fillMaxSize(),
                permissionNotGrantedSheetDismiss = {
                    isPermissionNotGrantedSheetVisible.value = false
                },
                permissionNotGrantedSheetAction = {
                    isPermissionNotGrantedSheetVisible.value = false
                },
                uiState = state,
                paymentSheetDismiss = {
                    isPaymentSheetVisible.value = false
                },
                smartParkingPaymentSheetAction = {
                    viewModel.setEvent(Event.OnParkAndRide).also {
                        // Runs after the event is queued, the same order as the Huawei branch, so
                        // the sheet closes only once OnParkAndRide is sent.
                        isShowSmartParkingPaymentSheet.value = false
                    }
                },
                multiParkingSheetDismiss = {
                    isShowMultiStoryDetailSheet.value = false
                }
            )
        } else if (isOnlyHms(LocalContext.current)) {
            // Devices without Google services get the Huawei map
            MainHuaweiMapView(
                context = context,
                viewModel = viewModel,
                uiState = state,
                modifier = Modifier,
                paymentSheetDismiss = {
                    isPaymentSheetVisible.value = false
                },
                smartParkingPaymentSheetAction = {
                    viewModel.setEvent(Event.OnParkAndRide)
                    isShowSmartParkingPaymentSheet.value = false
                },
                multiParkingSheetDismiss = {
                    isShowMultiStoryDetailSheet.value = false
                }
            )
        } else {
            // Passes isCurrentLocationNeeded = false, so this map is shown without asking for the
            // current location.
            MainMapView(
                modifier = Modifier,
                uiState = state,
                paymentSheetDismiss = {
                    isPaymentSheetVisible.value = false
                },
                viewModel = viewModel,
                smartParkingPaymentSheetAction = {
                    viewModel.setEvent(Event.OnParkAndRide).also {
                        isShowSmartParkingPaymentSheet.value = false
                    }
                },
                isCurrentLocationNeeded = false,
                multipleParkingSheetDismiss = {
                    isShowMultiStoryDetailSheet.value = false
                }
            )
        }
        // Drawn after the map inside the Box, so it sits above whichever map branch ran. Both
        // payment dismiss and confirm success only hide the sheet; the payment outcome arrives
        // through onPaid, onPaymentFailed or onPaymentCancelled.
        ParkingServicesLayout(
            uiState = viewState.value,
            paymentSheetDismiss = {
                isPaymentSheetVisible.value = false
            },
            paymentSheetConfirmSuccess = {
                isPaymentSheetVisible.value = false
            },
            externalAppSheetDismiss = {
                isExternalAppSheetVisible.value = false
            },
            selectAccountClick = {
                viewModel.setEvent(Event.SelectAccount)
            },
            onTabPayClick = {
                isShowSmartParkingPaymentSheet.value = true
                viewModel.setEvent(Event.OnSmartParkingTabClick)
            },
            onOpenExternalEvent = {
                viewModel.setEvent(Event.OpenApp(it))
            },
            onPaid = {
                viewModel.setEvent(Event.PaymentCompleted)
            },
            onPaymentFailed = {
                viewModel.setEvent(Event.PaymentFailed)
            },
            onPaymentCancelled = {
                viewModel.setEvent(Event.PaymentCancelled)
            },
            onDispose = {
                viewModel.onCleared()
            },
            onOpenedApp = {
                viewModel.setEvent(Event.OnAppOpenedSuccess(it))
            }
        )
        // Pinned bottom-end, 230dp up so it clears the lower-left map controls column, which sits
        // 60dp from the bottom. Both insets go through adjustPadding.
        Column(
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .height(IntrinsicSize.Min)
                .align(Alignment.BottomEnd)
                .padding(end = 12.dp, bottom = 230.dp.adjustPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // Fades in and out over 700ms with the same spec as the map controls, so both overlays
            // appear and vanish together whenever isShowMapView() changes.
            AnimatedVisibility(
                visible = viewState.value.isShowMapView,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = 700,
                        easing = FastOutLinearInEasing
                    )
                ),
                exit = fadeOut(animationSpec = tween(durationMillis = 700))
            ) {
                activeTicketSheetContent(isActiveTicketSheetVisible, viewState, viewModel)
            }
        }
        // Uses IntrinsicSize.Max for width, unlike the active ticket column's Min, so the column
        // takes the width of its widest child.
        Column(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .height(IntrinsicSize.Min)
                .align(Alignment.BottomStart)
                .padding(
                    start = 24.dp.adjustPadding(),
                    bottom = 60.dp.adjustPadding()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AnimatedVisibility(
                visible = viewState.value.isShowMapView,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = 700,
                        easing = FastOutLinearInEasing
                    )
                ),
                exit = fadeOut(animationSpec = tween(durationMillis = 700))
            ) {
                // Shown only while isShowMapView() is true, so these map controls are hidden along
                // with the active ticket overlay.
                mapViewContent(viewModel)
            }
        }
    }
}
