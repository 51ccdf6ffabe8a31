/*
 * Renders the approval step of a plate-number transfer. RtaApprovalScreen collects the view
 * model's uiState and passes it down to RtaApprovalContent, which shows a progress bar, a title
 * and ReadyToSignContent with the plates, the recipient card and the proceed button. User actions
 * travel back up as string keys with a Context into viewModel.onClick. Loader, error sheet and
 * terms sheet are driven by state fields the view model owns. Only the info sheet's visibility is
 * held locally in this composable.
 */
package com.cysaria.vldl.plates.transferPlateNumber.rtaApproval

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.components.snackbar.AlertSnackbarBoxLayout
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.vldl.plates.CardPlateInProgress
import com.cysaria.common.dao.platesFeature.fakePlateInfo
import com.cysaria.common.dao.platesFeature.fakePlateInfoEntertainmentMotorcycle
import com.cysaria.common.dao.platesFeature.fakePlateInfoMotorcycle
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.TransferPlateInfoSheet

@Composable
fun RtaApprovalScreen(
    navController: NavController,
    viewModel: RtaApprovalViewModel,
    basketId:String
) {


    // collectAsState recomposes the screen on every uiState emission. isLoading, errorEntity,
    // showTermsAndConditionsBottomSheet and the content fields are all read from this one
    // snapshot.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // rememberSaveable keeps the info sheet open across configuration changes such as rotation.
    // Only the toolbar icon and the sheet's dismiss callback change this flag, so it never passes
    // through the view model.
    var showWebViewSheet by rememberSaveable {
        mutableStateOf(false)
    }

    // The view model receives the NavController and basketId from a launched effect, so the call
    // happens after composition rather than during it. onClick relies on these values being set
    // first.
    LaunchedEffectOneTime {
        viewModel.setController(navController,basketId)
    }

    // CommonScreen gets the loader flag, the error-sheet flag and the error entity straight from
    // state. Closing the error sheet calls resetErrorState, so the next emitted state decides
    // whether the sheet is shown again.
    CommonScreen(
        screenTitle = stringResource(id = com.cysaria.common.R.string.plate_number_transfer),
        toolbarEndIcon = com.cysaria.common.R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = {
            showWebViewSheet =true
        },
        showLoader = state.isLoading,
        onClickBackButton = {
            navController.popBackStack()
        },
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = {
            viewModel.resetErrorState()
        },
        errorEntity = state.errorEntity,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color_F6F6F6),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Action strings are forwarded to onClick unchanged, so every key emitted below, such
            // as "OnProceedApproval", must match a case the view model handles.
            RtaApprovalContent(state) { onClickString, context ->
                viewModel.onClick(onClickString, context)
            }

        }
    }

    // This sheet is declared after CommonScreen, outside its content slot, so it draws over the
    // whole screen. It is opened by the toolbar info icon and closed by its own dismiss callback.
    TransferPlateInfoSheet(
        isVisible = showWebViewSheet,
        onDismiss = {
            showWebViewSheet = false
        }
    )

    // Accepting and dismissing both become onClick keys, and the sheet stays open until the view
    // model clears showTermsAndConditionsBottomSheet. The four maintenance clauses are shown in
    // resource order, 1 to 4.
    GenericTermsAndConditionsBottomSheet(
        showBottomSheet = state.showTermsAndConditionsBottomSheet,
        dismissBottomSheet = {
            viewModel.onClick("OnDismissTermsAndConditions", context)
        },
        onAccept = {
            viewModel.onClick("OnAcceptTermsAndConditions", context)

        },
        stringList = listOf(
            stringResource(id = R.string.transfer_plate_maintenance_clause_1),
            stringResource(id = R.string.transfer_plate_maintenance_clause_2),
            stringResource(id = R.string.transfer_plate_maintenance_clause_3),
            stringResource(id = R.string.transfer_plate_maintenance_clause_4)
        )
    )

}

/**
 * Stateless: it takes the state and a callback instead of the view model, which lets the preview
 * at the end render it with an empty lambda.
 */
@Composable
fun RtaApprovalContent(
    state: RtaApprovalStates, onAction: (String, Context) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // The bar has three steps, and a next-step title appears only on step 2. For example,
        // currentStep 2 shows the payment text as the next step, while steps 1 and 3 pass an empty
        // string.
        RtaOneStepsProgressBar(
            modifier = Modifier
                .padding(top = 22.dp, start = 14.dp, end = 14.dp)
                .fillMaxWidth(),
            numberOfSteps = 3,
            currentStep = state.currentStep,
            nextStepTitle = if (state.currentStep == 2) {
                stringResource(id = com.cysaria.common.R.string.payment_text)
            } else ""
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(id = R.string.transfer_plate_owned_rta_approval),
            modifier = Modifier
                .fillMaxWidth()
                .background(color_white)
                .padding(16.dp),
            style = RtaOneTheme.typography.bodyBold
        )
        ReadyToSignContent(state, onAction)
    }
}


/**
 * Lists the plates being transferred, the recipient details and the proceed button in one
 * vertically scrolling column. Every action is reported through onAction together with the current
 * Context.
 */
@Composable
fun ReadyToSignContent(
    state: RtaApprovalStates, onAction: (String, Context) -> Unit
) {

    // The context is captured here because the button's onClick lambda is not composable and
    // cannot read LocalContext itself.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = androidx.compose.ui.graphics.Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The info message's format argument is the literal "501234567", not a field from state.
        AlertSnackbarBoxLayout(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            true,
            AlertSnackbarType.INFO,
            message = stringResource(
                id = R.string.transfer_plate_review_transaction_info, "501234567"
            )
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(id = R.string.transfer_plates_to_transfer),
            modifier = Modifier
                .fillMaxWidth()
                .background(color_white)
                .padding(horizontal = 16.dp),
            style = RtaOneTheme.typography.bodyBold.copy(fontSize = 14.sp)
        )

        Spacer(modifier = Modifier.height(12.dp))

        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Every plate in the state is drawn as a bordered card; an empty list leaves only the
            // trailing spacer before the recipient card.
            state.listOfPlates.forEach { plate ->


                CardPlateInProgress(
                    plateInfo = plate,
                    enableBorder = true,
                )
                // A 12 dp gap follows every card, including the last one.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        Spacer(modifier = Modifier.height(12.dp))
        // The recipient card sits under the plate list and reads its three values from the same
        // state.
        TransferredToCard(state = state)

        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The button is always enabled. A press sends "OnProceedApproval", and what happens
            // next, including whether the terms sheet opens, is decided in the view model.
            RtaOneTextButton(
                PrimaryButton(
                    onClick = { onAction("OnProceedApproval", context) },
                    text = stringResource(id = com.cysaria.common.R.string.common_proceed),
                    enabled = true
                )
            )
        }
    }

}

/**
 * Shows who receives the plates: relativeName, trafficNumber and emirateId, one RowText each.
 * SpaceBetween pushes each label to the start and its value to the end, and empty strings render
 * as blank values.
 */
@Composable
fun TransferredToCard(
    state: RtaApprovalStates
) {

    Column(
        modifier = Modifier.padding(
            start = 16.dp, end = 16.dp, top = 0.dp, bottom = 0.dp
        ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The card's title labels these rows as the transfer's destination, and the content lambda
        // supplies the rows in a fixed order.
        RtaCardWithTitle(
            modifier = Modifier,
            title = stringResource(
                id = R.string.transfer_plate_plates_transferred_to
            ),
        ) {
            RowText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                title = stringResource(R.string.transfer_plate_relative_name),
                value = state.relativeName,
                rowArrangement = Arrangement.SpaceBetween
            )
            RowText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                title = stringResource(R.string.transfer_plate_seller_traffic_file),
                value = state.trafficNumber,
                rowArrangement = Arrangement.SpaceBetween
            )
            RowText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                title = stringResource(R.string.emirates_id_label),
                value = state.emirateId,
                rowArrangement = Arrangement.SpaceBetween
            )
        }
    }
}

/**
 * The preview fills only relativeName and the plate list; the other fields keep their defaults, and
 * clicks do nothing.
 */
@Preview
@Composable
private fun RtaApprovalPreview() {
    // Three sample plates, a car and two motorcycles, let the plate list be checked with varied
    // plate types.
    RtaApprovalContent(
        RtaApprovalStates(
            relativeName = generateLoremIpsum(1),
            listOfPlates = listOf(
                fakePlateInfoEntertainmentMotorcycle,
                fakePlateInfoMotorcycle,
                fakePlateInfo
            )
        )
    ) { _, _ -> }
}
