/*
 * Shows the vehicle renewal "update information" screen. The composable takes its view model from
 * Hilt, collects the view model's UI state and hands the NavController to the view model. It then
 * passes the state to a stateless content composable. That composable lays out a top bar, a
 * scrollable card area filling 80% of the height, and a confirm bar filling 20%, with a loading
 * overlay above them.
 */
package com.cysaria.vldl.renewVehicleLicense.manageVehicle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.collectAsState

import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime

@Composable
fun RenewVehicleUpdateInformationScreen(
    navController: NavController
) {
    // hiltViewModel scopes the instance to the current navigation back stack entry, so
    // recompositions reuse the same view model.
    val model = hiltViewModel<RenewVehicleUpdateInformationViewModel>()
    // collectAsState turns the uiState flow into Compose state, so each new emission recomposes
    // the screen with the latest isLoading value.
    val state = model.uiState.collectAsState()
    // The controller is handed over from an effect block rather than the composable body, which
    // would run again on every recomposition.
    LaunchedEffectOneTime {
        model.setController(navController)
    }
    // Back navigation is handled here with navigateUp and does not go through the view model.
    RenewVehicleUpdateInformationScreenContent(
        onActionBack = {
            navController.navigateUp()
        },
        toolbarTitle = "tool bar title",
        uiState = state.value
    )
}

@Composable
private fun RenewVehicleUpdateInformationScreenContent(
    onActionBack: () -> Unit = {},
    toolbarTitle: String,
    uiState: RenewVehicleUpdateInformationUiState
) {
    // innerPadding is applied to the Column so content starts below the top bar. AppLoaderLayout
    // is emitted after the Column in the same lambda, so it is drawn on top of it.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                onNavigationUp = onActionBack, title = toolbarTitle,
            )
        },
        containerColor = color_F6F6F6,
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This weight of 0.8 and BottomAction's 0.2 share the parent Column's height. For
                // example, 1000dp of space gives 800dp and 200dp.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.8f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    CardSection()

                }
                BottomAction(

                    onActionPay = {

                    },
                    isEnabledConfirm = true
                )
            }
            AppLoaderLayout(
                isLoading = uiState.isLoading
            )
        }
    )
}

/**
 * The ColumnScope receiver is what allows weight. weight(1f) fills the 80% column below the 18dp
 * top padding, and verticalScroll lets taller content scroll inside that fixed height.
 */
@Composable
private fun ColumnScope.CardSection() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
            .weight(1f)
            .verticalScroll(rememberScrollState()),
        shape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
        ),
        colors = CardDefaults.cardColors(containerColor = pure_white_color),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 1.dp
        )
    ) {

    }
}

/**
 * Unlike CardSection, this card has no weight and wraps its content height, so it can sit in any
 * parent. All four corners are rounded, not just the top ones.
 */
@Composable
fun MortgageDetails() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = pure_white_color),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 1.dp
        )
    ) {


    }
}


/**
 * isEnabledConfirm defaults to false, so the button stays disabled unless a caller passes true.
 */
@Composable
private fun ColumnScope.BottomAction(
    onActionPay: () -> Unit,
    isEnabledConfirm: Boolean = false
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(pure_white_color)
            .weight(0.2f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The 16dp start and end padding insets the button from the screen edges.
        Box(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {


            // The label comes from the shared common string resources, not from this module.
            RtaOneTextButton(
                data = PrimaryButton(
                    text = stringResource(R.string.common_confirm),
                    onClick = onActionPay, enabled = isEnabledConfirm
                )
            )
        }
    }
}


/**
 * The preview uses a default UiState and the default no-op back action, so it needs neither a view
 * model nor navigation.
 */
@Composable
@Preview
private fun PreviewBookingDetailsScreenContent() {
    RenewVehicleUpdateInformationScreenContent(
        toolbarTitle = "Determine on Run time",
        uiState = RenewVehicleUpdateInformationUiState()
    )
}
