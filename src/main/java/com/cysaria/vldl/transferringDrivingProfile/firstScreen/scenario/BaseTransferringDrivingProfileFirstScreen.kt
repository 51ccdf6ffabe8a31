/*
 * Builds the first step of a driving-profile transfer flow, generic over a data model that
 * supplies the description, an optional yes/no question and any extra content through composable
 * lambdas. All of it sits inside TransferringDrivingProfileCommonScreen, which gets the
 * license-information step title, the back handler and the error-sheet reset. The yes/no answer is
 * read from and written to uiState.selectedYesNoEnum, so the answer lives in the caller's state
 * rather than in this composable. That same value decides whether the proceed button is enabled
 * and which callback it triggers.
 */
package com.cysaria.vldl.transferringDrivingProfile.firstScreen.scenario

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithProceedAndBack
import com.cysaria.common.components.yesNo.YesNoEnum
import com.cysaria.common.components.yesNo.YesNoLayoutComponent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.transferringDrivingProfile.common.TransferringDrivingProfileCommonScreen
import com.cysaria.vldl.transferringDrivingProfile.firstScreen.TransferringDrivingProfileFirstScreenUiState

@Composable
fun <T> BaseTransferringDrivingProfileFirstScreen(
    uiState: TransferringDrivingProfileFirstScreenUiState,
    // Event Callback methods
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickYesWithProceedButton: () -> Unit,
    dataModel: T,
    serviceDescriptionText: @Composable (T) -> CharSequence?,
    serviceYesNoTitleText: @Composable (T) -> CharSequence?,
    serviceScreenOtherContent: @Composable ColumnScope.(T) -> Unit,
) {
    TransferringDrivingProfileCommonScreen(
        commonUiState = uiState.commonUiState,
        stepTitle = stringResource(R.string.title_license_information),
        onClickBackButton = onClickBackButton,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
    ){
        // Nothing is shown until the data model is available
        if (dataModel == null) return@TransferringDrivingProfileCommonScreen

        // The title is computed once and used for two things: deciding whether the question is
        // shown and whether proceeding is enabled, so the two always agree.
        val yesNoTitleText = serviceYesNoTitleText(dataModel)

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) makes this scrollable area take the height left over in the outer column,
            // which keeps the bottom action buttons pinned below it however long the content
            // grows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .padding(horizontal = 16.dp),
            ) {
                ServiceDescriptionText(text = serviceDescriptionText(dataModel))
                serviceScreenOtherContent(dataModel)

                // A null or empty title hides the whole question block; for example, an empty
                // string shows only the description and the extra content.
                yesNoTitleText?.takeIf { it.isNotEmpty() }?.let {
                    // A click writes the chosen option straight into uiState, which recomposes the
                    // screen and can enable the proceed button.
                    ServiceYesNoSelectionContent(
                        text = it,
                        selectedOption = uiState.selectedYesNoEnum.value,
                        onItemClicked = { item ->
                            uiState.selectedYesNoEnum.value = item
                        }
                    )
                }
            }

            // Proceeding needs an answer only when a yes/no question is shown
            val isProceedEnabled = yesNoTitleText.isNullOrEmpty()
                        || uiState.selectedYesNoEnum.value != null

            // The proceed action depends on the stored answer: NO leads to onClickBackButton,
            // while YES or no answer at all leads to onClickYesWithProceedButton.
            BottomActionsHorizontalWithProceedAndBack(
                onClickBackButton = onClickBackButton,
                onClickNextButton = {
                    if (uiState.selectedYesNoEnum.value == YesNoEnum.NO) {
                        onClickBackButton()
                    } else {
                        onClickYesWithProceedButton()
                    }
                },
                isPositiveButtonEnabled = isProceedEnabled,
            )
        }

    }
}

@Composable
private fun ServiceDescriptionText(text: CharSequence?) {
    // Null or empty text adds no Text node, so no blank caption takes up space.
    text?.takeUnless{it.isEmpty()}?.let { descText ->
        Text(
            text = buildAnnotatedString { append(descText) },
            style = RtaOneTheme.typography.caption1RegularGray,
        )
    }
}

/**
 * The ColumnScope receiver limits this helper to being called inside a Column, where the padded
 * question title is stacked above the yes/no choices.
 */
@Composable
private fun ColumnScope.ServiceYesNoSelectionContent(
    text: CharSequence,
    selectedOption: YesNoEnum?,
    onItemClicked: (YesNoEnum) -> Unit
) {
    Text(
        text = buildAnnotatedString { append(text) },
        modifier = Modifier.padding(vertical = 16.dp),
        style = RtaOneTheme.typography.subheadBold
    )
    YesNoLayoutComponent(
        selectedYesNoEnum = selectedOption,
        onItemClicked = onItemClicked,
    )
}
