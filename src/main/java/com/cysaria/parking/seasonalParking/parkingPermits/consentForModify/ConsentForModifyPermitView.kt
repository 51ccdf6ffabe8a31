/*
 * Renders a screen whose confirm button asks its view model to request a phone OTP for the mobile
 * number carried in the screen extra. The view model comes from Hilt, and its UI state is
 * collected here. The nav controller and extra are handed to the view model once, on first
 * composition. Loading, the error sheet and its error entity are all read from the state's
 * commonUiState, and dismissing the sheet resets that error through the view model. Cancel and the
 * back arrow both just pop the back stack.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.consentForModify

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.buttons.BottomActionsColumnLayout
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.navigations.pod_permits_navigations.ConsentForModifyPermitScreenExtra

@Composable
fun ConsentForModifyPermitView(
    navController: NavController,
    extra: ConsentForModifyPermitScreenExtra,
) {
    // hiltViewModel returns the instance kept by the current ViewModelStoreOwner, so
    // recompositions reuse the same view model and its state.
    val viewModel: ConsentForModifyPermitViewModel = hiltViewModel()
    // Each new uiState emission recomposes the readers of state.value below, which updates the
    // loader and error sheet.
    val state = viewModel.uiState.collectAsState()
    // Keying on Unit runs the effect only when the screen enters composition, not on
    // recompositions, so setController is called once per visit. The effect runs after the first
    // frame is composed.
    LaunchedEffect(Unit) {
        viewModel.setController(navController, extra)
    }
    CommonScreen(
        modifier = Modifier.fillMaxSize(),
        screenTitle = stringResource(com.cysaria.parking.R.string.spr_give_your_consent),
        isShowErrorBottomSheet = state.value.commonUiState.isShowErrorBottomSheet,
        errorEntity = state.value.commonUiState.errorEntity,
        onResetIsShowErrorBottomSheet = {
            viewModel.resetErrorState()
        },
        containerColor = pure_white_color,
        showLoader = state.value.commonUiState.isLoading,
        onClickBackButton = {
            navController.popBackStack()
        },
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Within the outer column, weight 0.8 here and 0.2 on the button row split the height.
            // For example, 1000dp of height gives 800dp to this area and 200dp to the buttons,
            // overriding fillMaxSize's height.
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .weight(0.8f), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp), elevation = 2.dp, shape = RoundedCornerShape(6.dp),
                    backgroundColor = Color.White
                ) {

                }
            }

            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(pure_white_color)
                        .wrapContentHeight()
                        .weight(0.2f)
                        .align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The positive action passes extra.mobileNumber straight to the view model, so the
                // number used is whatever the caller put in the extra.
                BottomActionsColumnLayout(
                    positiveButtonTitle = stringResource(com.cysaria.parking.R.string.confirm_verify_btn_label),
                    negativeButtonTitle = stringResource(com.cysaria.common.R.string.common_cancel),
                    onClickNegativeButton = {
                        navController.popBackStack()
                    },
                    onClickPositiveButton = {
                        viewModel.requestPhoneOtp(extra.mobileNumber)
                    }
                )

            }
        }
    }
}
