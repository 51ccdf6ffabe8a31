/*
 * Shows a received request to declare black points: a plate details card and accept/reject buttons
 * inside the shared black-point fines scaffold. The public entry gets its view model from Hilt,
 * collects its UI state and hands it to a stateless content composable, so the layout can render
 * without a view model. Only the common UI state and the error bottom sheet reset come from the
 * view model; back, accept and reject are passed through to the caller.
 */
package com.cysaria.services.fines.blackpoint.received.declare

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.cysaria.common.R
import com.cysaria.common.cards.CommonHeaderPlateDetailsCard
import com.cysaria.common.components.buttons.BottomActionsColumnLayout
import com.cysaria.services.dao.salik.getFineTestData
import com.cysaria.services.fines.blackpoint.common.BlackPointFinesCommonScreen

@Composable
fun ReceivedDeclareBlackPointsScreen(
    navController: NavHostController,
    extra: ReceivedDeclareBlackPointsScreenExtra,
    onClickBackButton: () -> Unit,
    onClickAcceptButton: () -> Unit,
    onClickRejectButton: () -> Unit
) {
    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, so the state survives
    // recomposition and configuration changes.
    val viewModel: ReceivedDeclareBlackPointsViewModel = hiltViewModel()
    // The delegated value recomposes this screen each time uiState emits.
    val state by viewModel.uiState.collectAsState()

    ReceivedDeclareBlackPointsScreenContent(
        state = state,
        extra = extra,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickAcceptButton = onClickAcceptButton,
        onClickRejectButton = onClickRejectButton,
    )
}

@Composable
private fun ReceivedDeclareBlackPointsScreenContent(
    state: ReceivedDeclareBlackPointsUiState,
    extra: ReceivedDeclareBlackPointsScreenExtra,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickAcceptButton: () -> Unit,
    onClickRejectButton: () -> Unit
) {
    // The common screen gets the shared state and the reset callback so it can show and dismiss
    // its error bottom sheet; the lambda below is its body.
    BlackPointFinesCommonScreen(
        screenTitle = stringResource(id = R.string.action_declare_black_points),
        stepTitle = stringResource(id = R.string.label_received_request_from_to_accept_black_points_msg),
        onClickBackButton = onClickBackButton,
        commonUiState = state.commonUiState,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet
    ) {
        Column(
            modifier = Modifier.padding(top = 8.dp)
        ) {
            // The fine may be null, and each field falls back to an empty string, so the card
            // still renders with blank values.
            CommonHeaderPlateDetailsCard(
                carDetails = extra.fine?.carDetails ?: "",
                plateNumber = extra.fine?.plateNo ?: "",
                plateCodeName = extra.fine?.plateCode ?: "",
                plateCategoryCode = extra.fine?.plateCategory ?: ""
            )

            // The weighted spacer takes the Column's leftover height, which pushes the buttons to
            // the bottom when that height is bounded.
            Spacer(Modifier.weight(1f))

            // Reject maps to the negative button and accept to the positive one.
            BottomActionsLayout(
                onClickNegativeButton = onClickRejectButton,
                onClickPositiveButton = onClickAcceptButton
            )
        }
    }
}

//region [BottomActionsLayout]
@Composable
private fun BottomActionsLayout(
    onClickNegativeButton: () -> Unit,
    onClickPositiveButton: () -> Unit
) {
    val positiveText = stringResource(R.string.label_accept_black_points)
    val negativeText = stringResource(R.string.label_reject)

    BottomActionsColumnLayout(
        positiveButtonTitle = positiveText,
        negativeButtonTitle = negativeText,
        onClickNegativeButton = onClickNegativeButton,
        onClickPositiveButton = onClickPositiveButton
    )
}
//endregion

//region [Preview]
@Composable
private fun ReceivedDeclareBlackPointsScreen_Preview() {
    // Uses a default UI state and test fine data with no-op callbacks so the layout renders
    // without Hilt.
    ReceivedDeclareBlackPointsScreenContent(
        state = ReceivedDeclareBlackPointsUiState(),
        extra = ReceivedDeclareBlackPointsScreenExtra(
            fine = getFineTestData()
        ),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickAcceptButton = {},
        onClickRejectButton = {}
    )
}
//endregion
