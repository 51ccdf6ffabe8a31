/*
 * Builds the parking search screen as a full-size Box with layers stacked in draw order: a base
 * view, the parking services layer, and two bottom corner button columns. The base view is chosen
 * from three options: the permission view, the Huawei map, or the default map. Every layer reads
 * the same SearchParkingState from viewState and talks to the same viewModel. Marker and list
 * callbacks are action objects built around the caller's MutableState flags, so a click reaches
 * the caller by flipping one of those flags. The corner buttons exist only while isShowMapView is
 * true.
 */
package com.cysaria.parking.searchParking

import android.content.Context

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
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

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.cysaria.common.location.isOnlyHms
import com.cysaria.common.utils.adjustPadding

/**
 * Returns the screen body as a composable lambda, not a composable itself, so the caller decides
 * where it is placed. The sheet flags are hoisted MutableStates owned by the caller; the maps and
 * the list raise them (a found zone or a list item's pay button opens the payment sheet).
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalPermissionsApi::class)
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
        // Reading viewState.value inside the composable lambda subscribes this scope to the state,
        // so any new SearchParkingState recomposes the Box. The later layers read viewState.value
        // again, which gives the same value within one composition pass.
        val state = viewState.value
        // The permission flag is checked before the HMS test, so while it is true neither map is
        // composed. Only one of the three branches is in the composition at a time, and switching
        // branches removes the previous view along with its remembered state.
        if (isFeatureRequirePermissionVisible.value) {
            // Both callbacks write the same flag, true to open and false to close, so this view
            // controls the permission-not-granted sheet in both directions. It also receives the
            // same payment, smart-parking and multi-story marker actions as the two maps, so those
            // clicks behave the same in every branch. A fresh action object is built on each
            // recomposition.
            FeatureRequirePermission(
                viewModel = viewModel,
                locationPermissionState = locationPermissionState,
                modifier = Modifier.fillMaxSize(),
                showPermissionNotGrantedSheet = {
                    isPermissionNotGrantedSheetVisible.value = true
                },
                closePermissionNotGrantedSheet = {
                    isPermissionNotGrantedSheetVisible.value = false
                },
                state = state,
                isPaymentSheetVisible = ShowPaymentSheetAction(isPaymentSheetVisible),
                onClickSprMarker = SmartParkingMarkerClickHandler(viewModel, isShowSmartParkingPaymentSheet),
                onClickMultiStoryMarker = MultiStoryZoneSelectAction(viewModel, isShowMultiStoryDetailSheet)
            )
        } else if (isOnlyHms(LocalContext.current)) {
            // Devices without Google services get the Huawei map
            MainHuaweiMapView(
                context = context,
                viewModel = viewModel,
                state = state,
                modifier = Modifier,
                isPaymentSheetVisible = ShowPaymentSheetAction(isPaymentSheetVisible),
                onClickSprMarker = SmartParkingMarkerClickHandler(viewModel, isShowSmartParkingPaymentSheet),
                onClickMultiStoryMarker = MultiStoryZoneSelectAction(viewModel, isShowMultiStoryDetailSheet)
            )
        } else {
            // Passes isMyLocationEnabled = false, so this map is shown without asking for the
            // current location.
            MainMapView(
                modifier = Modifier,
                state = state,
                isPaymentSheetVisible = ShowPaymentSheetAction(isPaymentSheetVisible),
                viewModel = viewModel,
                isMyLocationEnabled = false,
                onClickSprMarker = SmartParkingMarkerClickHandler(viewModel, isShowSmartParkingPaymentSheet),
                onClickMultiStoryMarker = MultiStoryZoneSelectAction(viewModel, isShowMultiStoryDetailSheet)
            )
        }
        // Drawn after the map inside the Box, so it sits above whichever map branch ran.
        ParkingServicesLayout(
            state = viewState.value,
            isPaymentSheetVisible = ShowPaymentSheetAction(isPaymentSheetVisible),
            dismissPaymentSheetVisible = HidePaymentSheetAction(isPaymentSheetVisible),
            isExternalAppSheetVisible = ShowExternalAppSheetAction(isExternalAppSheetVisible),
            event = viewModel::handleCommonStateEvents,
            onReserveClicked = {
                viewModel.reserveSprTicketFromList(it.zoneCode)
                isShowSmartParkingPaymentSheet.value = true
            },
            onClickViewMap = { viewModel.multiStoryParkingHelper?.viewMultiStoryParkingOnMap(it) },
            changeFavoriteStatusSpr = viewModel::changeFavoriteStatusSpr,
            navigationCoordinate = viewModel::saveSprNavigationCoordinates,
            navigationCoordinateMultiStory = SaveMultiStoryNavigationAction(viewModel)
        )
        // This is the bottom-right column. IntrinsicSize.Min on both axes shrinks the column to
        // its content instead of stretching it. The end padding is a fixed 12.dp, while the bottom
        // padding of 230.dp goes through adjustPadding, so only the vertical offset is adjusted.
        Column(
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .height(IntrinsicSize.Min)
                .align(Alignment.BottomEnd)
                .padding(end = 12.dp, bottom = adjustPadding(230.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // Fade-in takes 700 ms with FastOutLinearInEasing, and fade-out takes 700 ms with the
            // default easing. When isShowMapView turns false, the buttons stay composed until the
            // fade-out ends and then leave the composition. isActiveTicketSheetVisible is handed
            // to the content builder, so these buttons can change that caller-owned flag.
            AnimatedVisibility(
                visible = viewState.value.isShowMapView,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = 700,
                        easing = FastOutLinearInEasing
                    )
                ),
                exit = fadeOut(animationSpec = tween(durationMillis = 700)),
                content = satelliteViewButtonsContent(isActiveTicketSheetVisible, viewState, viewModel)
            )
        }
        // This is the bottom-left column. Its width uses IntrinsicSize.Max, so it is as wide as
        // its widest child, while its height uses IntrinsicSize.Min. Both the start and bottom
        // paddings pass through adjustPadding, unlike the right column's fixed end padding.
        Column(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .height(IntrinsicSize.Min)
                .align(Alignment.BottomStart)
                .padding(
                    start = adjustPadding(24.dp),
                    bottom = adjustPadding(60.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The visibility flag and timings match the right column, so both corner groups fade
            // in and out together when the map view is toggled.
            AnimatedVisibility(
                visible = viewState.value.isShowMapView,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = 700,
                        easing = FastOutLinearInEasing
                    )
                ),
                exit = fadeOut(animationSpec = tween(durationMillis = 700)),
                content = reCenterButtonContent(viewModel)
            )
        }
    }
}
