/*
 * Lays out the payment-plans screen as a scaffold whose top bar's back icon pops the navigation
 * stack and whose body renders the current view state through MainScreenContent. Sheet callbacks
 * pass straight through, and events go to the view model's common handler.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.parking.R

/**
 * The state's value is read during composition, so each new view state recomposes the body;
 * isTermAndConditionVisible is only written here, never read.
 */
@Composable
fun SeasonalParkingPaymentPlansContent(
    navController: NavController,
    viewModel: SeasonalParkingPaymentPlansViewModel,
    openSheet: (bottomSheet: PaymentPlansBottomSheet) -> Unit,
    closeSheet: () -> Unit,
    isTermAndConditionVisible: MutableState<Boolean>,
    seasonalPaymentPlansViewState: State<SeasonalPaymentPlanState>,
) {
    // The scaffold's padding values are discarded. The visibility setter is remembered per state
    // object, so MainScreenContent gets the same lambda across recompositions until that object
    // changes.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(R.string.parking_permits),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = { navController.popBackStack() },
            )
        },
        backgroundColor = color_F6F6F6,
    ) { _ ->
        MainScreenContent(
            viewState = seasonalPaymentPlansViewState.value,
            events = commonEventListener(viewModel),
            openSheet = openSheet,
            closeSheet = closeSheet,
            setIsConditionVisible = remember(isTermAndConditionVisible) { { isVisible: Boolean -> isTermAndConditionVisible.value = isVisible } },
        )
    }
}
