/*
 * Builds the courier delivery step of the change of vehicle ownership flow as a Compose screen. It
 * gets its view model from Hilt and collects `uiState`, and `CommonScreen` turns that state's
 * `commonUiState` into the loader and the error bottom sheet. The toolbar info icon and
 * `BottomWebViewSheet` share one saved open flag. When the delivery component reports a courier
 * result, the view model sends the application reference. The application it returns then goes to
 * `onClickNextButton`.
 */
package com.cysaria.vldl.changeVehicleOwnership.deliveryMethod

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.webviewsheet.BottomWebViewSheet
import com.cysaria.common.courier.AramexDeliveryComponent
import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ApplicationForChangVehicleOwnerShip
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.getWebViewUrl

@Composable
fun ChangeVehicleOwnershipCourierDeliveryMethodScreen(
    extra: ChangeVehicleOwnershipCourierDeliveryMethodScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (ApplicationForChangVehicleOwnerShip) -> Unit,
) {
    val viewModel = hiltViewModel<ChangeVehicleOwnershipDeliveryMethodViewModel>()
    val viewState by viewModel.uiState.collectAsState()
    // `rememberSaveable` keeps the open flag across configuration changes, so an open info sheet
    // stays open after rotation.
    val isWebViewOpen = rememberSaveable { mutableStateOf(false) }
    val url = InfoSheetType.ChangeVehicleOwnership.getWebViewUrl()
    BottomWebViewSheet(
        isOpen = isWebViewOpen.value,
        onDismiss = remember(isWebViewOpen) {
            { isWebViewOpen.value = false }
        },
        url = url
    )

    val title = stringResource(id = com.cysaria.common.R.string.change_vehicle_ownership_title)
    val subtitle = stringResource(id = com.cysaria.common.R.string.spr_plate_return_title)
    // Dismissing the error sheet calls `resetIsShowErrorBottomSheet`, which hands control of that
    // flag back to the view model.
    CommonScreen(
        screenTitle = title,
        subTitle = subtitle,
        infoToolbarIcon = com.cysaria.common.R.drawable.info_toolbar_icon,
        onClickBack = onClickBackButton,
        isShowErrorBottomSheet = viewState.commonUiState.isShowErrorBottomSheet,
        onShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        errorEntity = viewState.commonUiState.errorEntity,
        showLoader = viewState.commonUiState.isLoading,
        onClickInfoToolbarIcon = remember(isWebViewOpen) {
            { isWebViewOpen.value = true }
        },
        body = {
            Column(modifier = Modifier.padding(top = 8.dp)) {
                // The component is given both the transaction id and the application reference
                // number from `extra`.
                AramexDeliveryComponent(
                    transactionId = extra.transactionId,
                    applicationId = extra.appReferenceNo,
                    callAramexAddressList = remember(viewModel, extra, onClickNextButton) {
                        { response: SetCourierComponentResult ->
                            viewModel.requestProceedDeliveryInformationForCourier(extra.appReferenceNo) {
                                // The view model decides when this lambda runs, and the screen
                                // forwards its `ApplicationForChangVehicleOwnerShip` unchanged to
                                // the caller.
                                onClickNextButton.invoke(it)
                            }
                        }
                    },
                    onClickBackButton = onClickBackButton
                )
            }
        }
    )
}

/**
 * The preview renders the screen with literal ids and callbacks that do nothing.
 */
@RTAPreviews
@Composable
private fun ScreenTest_Preview() {
    val extra =ChangeVehicleOwnershipCourierDeliveryMethodScreenExtra(
        appReferenceNo = "appReferenceNo",
        transactionId = "transactionId",
        sellerReferenceId = "SELLER",
    )
     ChangeVehicleOwnershipCourierDeliveryMethodScreen(
             extra ,
        onClickBackButton = remember {
            {}
        },
        onClickNextButton = remember {
            { uiSate: ApplicationForChangVehicleOwnerShip -> }
        },
    )
}
