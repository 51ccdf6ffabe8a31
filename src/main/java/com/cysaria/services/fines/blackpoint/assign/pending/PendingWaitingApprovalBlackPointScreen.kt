/*
 * Shows the pending result of a black-point assignment while the screen waits for the license
 * owner's approval. The public entry point gets a Hilt view model, collects its UI state and
 * passes plain values from the extra to a stateless content composable, which the preview can also
 * call without a view model. The loader, the error bottom sheet and the error data all come from
 * the state's common part and are handed to CommonScreen. Done only calls the back callback.
 * Cancel calls the view model's cancel-journey method with the application reference number and
 * passes the back callback along with it.
 */
package com.cysaria.services.fines.blackpoint.assign.pending

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.components.buttons.BottomActionsColumnLayout
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.payment.RowTextItemLayout
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_Border
import com.cysaria.services.R as ServicesR

/**
 * Entry point that joins the view model to the content. Driver name, license and black points come
 * from the extra as they are, not from the UI state.
 */
@Composable
fun PendingWaitingApprovalBlackPointScreen(
    extra: PendingWaitingApprovalBlackPointScreenExtra,
    onClickBackButton: () -> Unit,
) {
    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, so recomposition
    // reuses the same view model instead of creating a new one.
    val viewModel: PendingWaitingApprovalViewModel = hiltViewModel()
    // collectAsState recomposes this function on each new state, which keeps the loader and the
    // error sheet in step with the view model.
    val uiState by viewModel.uiState.collectAsState()
    // The cancel lambda captures extra.applicationRefNo. The back callback is passed to the view
    // model rather than called here, so leaving the screen on cancel is up to the view model.
    PendingWaitingApprovalBlackPointScreenContent(
        uiState,
        extra.driverName,
        extra.driverLicense,
        extra.blackPoints,
        onClickDoneButton = onClickBackButton,
        onClickCancelButton = {
            viewModel.payFineWithBlackPointsCancelJourney(extra.applicationRefNo, onClickBackButton)
        },
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
    )
}

/**
 * Stateless, so it renders only from its arguments. Each callback is forwarded unchanged to
 * CommonScreen or to the bottom actions.
 */
@Composable
private fun PendingWaitingApprovalBlackPointScreenContent(
    uiState: PendingWaitingApprovalUiState,
    driverName: String?,
    driverLicense: String?,
    blackPoints: String?,
    onClickDoneButton: () -> Unit,
    onClickCancelButton: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
) {
    // The toolbar is hidden and its back handler does nothing, so the bottom buttons are the only
    // way off this screen.
    CommonScreen(
        hideToolbar = true,
        onClickBackButton = {},
        containerColor = COLOR_BACKGROUND_GRAY,
        showLoader = uiState.commonUiState.isLoading,
        isShowErrorBottomSheet = uiState.commonUiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        errorEntity = uiState.commonUiState.errorEntity
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the box the height left over after the bottom actions are measured.
            // The box scrolls inside that space, so long content never pushes the buttons off the
            // screen.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 24.dp
                    )
                    .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.TopStart,
            ) {
                // Clipping here rounds the outer corners of the card and the rows as one block.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The order is status card, total black points, driver name, then license. A
                    // row whose value is null is left out.
                    ResultStatusTopCardView()
                    TotalBlackPointRowLayout(totalBlackPoint = blackPoints)
                    DriverNameRowLayout(driverName = driverName)
                    DriverLicenseRowLayout(driverLicense = driverLicense)
                }
            }
            // Placed after the weighted box and outside the scroll, so the buttons stay fixed at
            // the bottom.
            BottomActionsLayout(
                onClickCancelButton,
                onClickDoneButton
            )
        }
    }
}

/**
 * The positive button is Done and the negative button is the cancel-declaration action.
 */
@Composable
private fun BottomActionsLayout(
    onClickCancelButton: () -> Unit,
    onClickDoneButton: () -> Unit
) {
    BottomActionsColumnLayout(
        positiveButtonTitle = stringResource(R.string.common_done_button),
        negativeButtonTitle = stringResource(R.string.label_cancel_declaration),
        onClickPositiveButton = onClickDoneButton,
        onClickNegativeButton = onClickCancelButton
    )
}

/**
 * When the value is null nothing is emitted. An empty string still shows the row with an empty
 * value.
 */
@Composable
private fun TotalBlackPointRowLayout(totalBlackPoint: String?) {
    totalBlackPoint?.let {
        RowTextItemLayout(
            title = stringResource(R.string.label_total_black_points),
            value = totalBlackPoint,
        )
    }
}

@Composable
private fun DriverNameRowLayout(driverName: String?) {
    driverName?.let {
        RowTextItemLayout(
            title = stringResource(R.string.label_driver_name),
            value = driverName,
        )
    }
}

@Composable
private fun DriverLicenseRowLayout(driverLicense: String?) {
    driverLicense?.let {
        RowTextItemLayout(
            title = stringResource(ServicesR.string.driving_license_label),
            value = driverLicense,
        )
    }
}

/**
 * Status header built from the PENDING entry of PaymentResultStatus, which supplies both the icon
 * and the message color. Only the top corners are rounded, so the card joins the rows below it.
 */
@Composable
fun ResultStatusTopCardView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
            .background(RtaOneTheme.colors.background)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The null contentDescription marks the icon as decorative, so accessibility services
            // skip it and read only the text.
            Image(
                painter = painterResource(id = PaymentResultStatus.PENDING.icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 10.dp)
            )

            Text(
                modifier = Modifier
                    .padding(16.dp),
                text = stringResource(R.string.label_waiting_for_the_license_owner_approve),
                color = PaymentResultStatus.PENDING.color,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.subheadBold,
            )
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = 10.dp),
                color = color_Border
            )
        }

    }
}

/**
 * Renders the content with a default UI state, sample driver values and no-op callbacks.
 */
@Preview
@Composable
private fun PendingWaitingApprovalBlackPointScreen_Preview() {
    PendingWaitingApprovalBlackPointScreenContent(
        PendingWaitingApprovalUiState(),
        "Layla Nasser",
        "189246848",
        "4",
        {},
        {},
        {},
    )
}
