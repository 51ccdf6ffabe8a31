/*
 * Bottom sheets for picking a buyer type and a trade licence source, plus previews of the stepper
 * screens. Each sheet reports the choice through onAction, with a string action name and a
 * payload, and calls onClose when dismissed. The previews build StepperOwnedPlateStates directly
 * and pass no-op callbacks.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.models.BuyerSellerDetails
import com.cysaria.common.R as CommonR

/**
 * The payload for "OnChangeBuyerType" is the key, the second item of the pair, not the shown
 * label.
 */
@Composable
fun UserTypeList(
    onClose: () -> Unit,
    onAction: (String, Any) -> Unit
) {

    // Each entry pairs the shown label with the buyer type key sent to the action handler
    val userList = listOf(
        stringResource(R.string.transfer_plate_individual) to "Individual",
        stringResource(R.string.transfer_plate_company) to "Company"
    )
    GenericListBottomSheet(
        title = stringResource(CommonR.string.common_select__plate_code),
        listItems = userList,
        onSelectedItem = { onAction("OnChangeBuyerType", it.second) },
        onSheetDismissed = onClose,
        itemLabel = { it.first }
    )
}

@Composable
fun TradeSourceList(
    onClose: () -> Unit,
    uiState: StepperOwnedPlateStates,
    onAction: (String, Any) -> Unit
) {

    // Each licence becomes its description, so the sheet lists text only. A null list shows no
    // sheet, while an empty list still shows one with no rows.
    val userList = uiState.tradLicenseList?.map { it.description }
    if (userList != null) {
        // Descriptions may be null, and a null one is shown as an empty label.
        GenericListBottomSheet(
            title = stringResource(R.string.transfer_plate_company_select_license_source),
            listItems = userList,
            onSelectedItem = {
                val response =
                    uiState.tradLicenseList?.find { response -> response.description == it }
                if (response != null) {
                    // The sheet returns only the picked description, so the licence is found again
                    // by matching it. With duplicate descriptions, the first match wins, and the
                    // whole licence object is sent.
                    onAction("OnChangeSourceType", response)
                }
            },
            onSheetDismissed = onClose,
            itemLabel = { it.orEmpty() }
        )
    }
}


@PreviewLightDark
@Composable
fun StepperTransferPlatePreview() {

    // Previews the stepper with "Company" as the buyer type, which sets the initial state for the
    // company branch.
    PlatesTransferStepper(
        state = StepperOwnedPlateStates(selectedBuyerType = "Company"),
        onAction = { _, _ -> },
        argument = "",
        onOpenTypeBottomSheet = {},
        onOpenLicenceSourceBottomSheet = {},
        onContinue = { _, _ -> }
    )
}

@PreviewLightDark
@Composable
private fun ConfirmationContentPreview() {

    // Previews the confirmation step with a default, empty state.
    ConfirmationContent(
        state = StepperOwnedPlateStates(),
        onAction = { _, _ -> },
        argument = ""
    )
}

@PreviewLightDark
@Composable
private fun WaitingForSigningContentPreview() {
    // Only the name and traffic file are filled, with generated text; the other details keep
    // their defaults.
    WaitingForSigningContent(
        state = StepperOwnedPlateStates().copy(
            buyerSellerDetails = BuyerSellerDetails(
                buyerName = generateLoremIpsum(2),
                trafficFile = generateLoremIpsum(1)
            ),
        )
    )
}
