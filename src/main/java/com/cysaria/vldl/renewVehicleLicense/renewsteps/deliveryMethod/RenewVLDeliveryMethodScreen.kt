/*
 * Shows a list of delivery options for a vehicle renewal request and lets the user pick one and
 * proceed. The screen gets its view model from Hilt, collects its state and starts the option
 * fetch for the given RenewVehicleExtra. User actions (choosing an option, proceeding, retrying)
 * go back to the view model through lambdas. MainContent shows either a retry error view or
 * DeliveryMethodContent, which lays out the title, the radio options and a proceed button. A
 * separate bottom sheet shows the error message from the state and clears it when the user
 * dismisses it.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.deliveryMethod

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.RenewVLDeliveryType
import com.cysaria.vldl.dao.ServiceOptions

@Composable
fun RenewVLDeliveryMethodScreen(
    navController: NavController,
    onBackButtonClicked: () -> Unit,
    renewVehicleExtra: RenewVehicleExtra,
) {
    val vm = hiltViewModel<RenewVLDeliveryMethodVM>()
    val state by vm.uiDeliveryMethodState.collectAsState()
    // The fetch runs inside LaunchedEffectOneTime keyed on Unit, so recomposition does not restart
    // it; retries use the separate retry lambda passed to MainContent.
    LaunchedEffectOneTime(Unit) {
        Log.e("RenewVLDeliveryMethodScreen", "${renewVehicleExtra.deliveryType}")
        vm.getVehicleDeliveryMethod(renewVehicleExtra)
    }

    // Callbacks are passed by position in MainContent's order: selection, proceed, retry. The last
    // two have the same type, (RenewVehicleExtra) -> Unit, so swapping them would still compile
    // but would wire the proceed and retry buttons to the wrong actions.
    MainContent(
        state,
        renewVehicleExtra,
        onBackButtonClicked,
        {
            vm.onMethodSelected(it)
        },
        { vm.handleNextStep(navController, renewVehicleExtra) },
        { vm.getVehicleDeliveryMethod(renewVehicleExtra) })


    // Whether the sheet shows depends only on state.isShowErrorBottomSheet. Its done action hands
    // null and false back to the view model, so the error is cleared and the sheet can hide.
    GeneralErrorBottomSheet(
        title = stringResource(id = R.string.title_renew_vehicle_service),
        showSheet = state.isShowErrorBottomSheet,
        errorMessage = state.errorEntity?.errorMessage,
        onDoneTap = { vm.updateErrorState(null, false) }
    )
}

@Composable
fun MainContent(
    uiState: RenewVLDeliveryMethodState,
    renewVehicleExtra: RenewVehicleExtra,
    onBackButtonClicked: () -> Unit,
    onMethodDeliverySelected: (RenewVLDeliveryType?) -> Unit,
    selectDeliveryMethod: (RenewVehicleExtra) -> Unit,
    getVehicleDeliveryMethod: (RenewVehicleExtra) -> Unit,
) {
    // isLoading drives the loader that wraps both branches below, so it applies whether the error
    // view or the option list is showing.
    CustomLoaderComponent(showLoader = uiState.isLoading) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // While the fetch-error flag is set, the option list and proceed button are not
            // composed at all. Retry calls the fetch again with the same renewVehicleExtra.
            if (uiState.errorGetDeliveryMethodVisibility) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    GenericErrorComponent(
                        buttonText = stringResource(com.cysaria.common.R.string.common_retry),
                        title = stringResource(com.cysaria.common.R.string.generic_error_title),
                        message = stringResource(com.cysaria.common.R.string.generic_error_msg),
                        iconId = com.cysaria.common.R.drawable.ic_error_cone,
                        onClick = {
                            getVehicleDeliveryMethod(renewVehicleExtra)
                        })
                }
            } else {
                DeliveryMethodContent(
                    uiState,
                    renewVehicleExtra,
                    onBackButtonClicked,
                    onMethodDeliverySelected,
                    selectDeliveryMethod
                )
            }
        }
    }
}


@Composable
fun DeliveryMethodContent(
    uiState: RenewVLDeliveryMethodState,
    renewVehicleExtra: RenewVehicleExtra,
    onBackButtonClicked: () -> Unit,
    onMethodDeliverySelected: (RenewVLDeliveryType?) -> Unit,
    selectDeliveryMethod: (RenewVehicleExtra) -> Unit,
) {


    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The weights 0.9 and 0.1 split the outer column's height between the list area and the
        // button area. For example, a 600dp column gives about 540dp to the list and 60dp to the
        // button.
        Column(
            modifier = Modifier
                .padding(top = 20.dp)
                .weight(0.9f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Falls back to an empty title when availableDeliveryMethod or its serviceTitle is
                // null.
                SubHeadBoldTitleTextView(
                    title = uiState.availableDeliveryMethod?.serviceTitle ?: "",
                )
            }


            LazyColumn(
                modifier = Modifier.padding(top = 16.dp),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // If availableDeliveryMethod or its option list is null, no rows are added and
                // only the title and proceed button remain.
                uiState.availableDeliveryMethod?.serviceOptionsList?.let {
                    // A click maps the option's code to the first RenewVLDeliveryType whose
                    // codeType matches. remember, keyed on the callback and the option, reuses the
                    // same click lambda across recompositions until either of them changes.
                    items(it) { options ->
                        MethodItem(
                            options, onClick = remember(onMethodDeliverySelected, options) {
                                {
                                    // Unknown codes are passed on as null
                                    onMethodDeliverySelected(
                                        RenewVLDeliveryType.values()
                                            .firstOrNull { t -> t.codeType == options?.code }
                                    )
                                }
                            }, uiState
                        )
                    }
                }

            }
        }

        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .weight(0.1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            RtaOneTextButton {
                // The isLoading check ignores taps made while loading. Whether the button is
                // enabled depends on proceedEnabled alone.
                PrimaryButton(onClick = {
                    if (!uiState.isLoading) {
                        selectDeliveryMethod(renewVehicleExtra)
                    }
                }, enabled = uiState.proceedEnabled, text = stringResource(id = com.cysaria.common.R.string.common_proceed))

            }
        }
    }

}


@Composable
fun MethodItem(
    methodInfo: ServiceOptions.ServiceOptions?, onClick: () -> Unit = {}, uiState: RenewVLDeliveryMethodState
) {
    // Null entries in the option list compose nothing.
    methodInfo?.let {
        // A row is marked selected only when its code equals uiState.selectedMethod, so the
        // selection display depends on the view model storing that same code value.
        RadioButtonBoxWithTextAndDescription(
            selected = (it.code) == uiState.selectedMethod,
            onClick = remember(onClick) { { onClick() } },
            title = methodInfo.title ?: "",
            description = methodInfo.description,
        )
    }
}

@Preview(showBackground = false, showSystemUi = false)
@Composable
fun MainContent_Preview() {
    val renewVehicleExtra: RenewVehicleExtra = RenewVehicleExtra()
    // Previews MainContent with a default RenewVLDeliveryMethodState and no-op callbacks, so
    // whichever branch the default flags choose is the one shown.
    MainContent(RenewVLDeliveryMethodState(), renewVehicleExtra, {}, {}, {}, {})
}
