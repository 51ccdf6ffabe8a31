/*
 * Shows the confirmation screen that ends the community need request flow, with a logo, a card of
 * request details and a Done button. It reads the request view model from the NavController, and
 * its state drives the loader and the error bottom sheet. The toolbar back button, the system back
 * gesture and Done all leave through navigateBack, which removes the whole request flow from the
 * back stack.
 */
package com.cysaria.dashboard.community_need_request.success_screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.gray_color_10
import com.cysaria.dashboard.community_need_request.main_fourm.CommunityNeedRequestViewModel
import com.cysaria.dashboard.community_need_request.main_fourm.communitySharedViewModel
import com.cysaria.navigation.DashboardDirection

@Composable
fun CommunitySuccessScreenView(navController: NavController) {
    // The same instance is handed to CommunitySuccessScreenViewContent and cleared on Done, so the
    // card and the button act on one view model.
    val communityViewModel: CommunityNeedRequestViewModel = navController.communitySharedViewModel()
    // collectAsState recomposes the screen on each uiState emission, which keeps the loader and
    // error sheet flags current.
    val communityState by communityViewModel.uiState.collectAsState()
    // Without this handler, system back would return to the previous screen inside the flow
    // instead of leaving it.
    BackHandler { navigateBack(navController) }
    CommonScreen(
        modifier = Modifier.fillMaxSize(),
        screenTitle = "",
        containerColor = gray_color_10,
        onClickBackButton = { navigateBack(navController) },
        toolbarBackgroundColor = gray_color_10,
        isShowErrorBottomSheet = communityState.commonUiState.isShowErrorBottomSheet,
        showLoader = communityState.commonUiState.isLoading
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Weights split the height that remains in the column: this part takes 0.85 of it and
            // the button box below takes 0.15.
            Column(
                modifier = Modifier.weight(.85f)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.rta_logo_content),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                )
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp),
                    shape = RoundedCornerShape(6.dp),
                    backgroundColor = Color.White
                ) {
                    CommunitySuccessScreenViewContent(communityViewModel)
                }
            }
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .weight(.15f),
                contentAlignment = Alignment.TopStart
            ) {
                // The reference number is cleared before the pop, so it is already empty when the
                // flow is left.
                RtaOneTextButton(
                    PrimaryButton(
                        onClick = {
                            // Clear the stored reference number before leaving the flow
                            communityViewModel.setCommunityNeedRequestRefNumber(String())
                            navigateBack(navController)
                        },
                        enabled = true,
                        text = stringResource(id = R.string.common_done_button)
                    ),
                )
            }
        }
    }
}

/**
 * With inclusive set to true, the community need request destination is removed along with every
 * entry above it, so navigation returns to the screen below the flow; if that destination is not
 * on the back stack, nothing is popped.
 */
private fun navigateBack(navController: NavController) {
    navController.popBackStack(
        DashboardDirection.communityNeedRequestDestination.destination,
        inclusive = true
    )
}
