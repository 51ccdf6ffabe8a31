/*
 * Renders a labelled picker field for the permit duration: a caption sits above a select component
 * that shows the chosen duration from shared state. Tapping the field opens the duration sheet
 * through a PermitDurationSheetOpener. Because the state's value is read during composition, the
 * field redraws when the selected duration changes. The opener reads isLoading only at tap time,
 * so a tap made while loading is dropped rather than delayed.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Holds the shared screen state and the sheet-opening callback, and passes both to the opener
 * instead of calling the callback directly.
 */
internal class PermitTypeAndDurationContent(
    private val stateDelegate: State<PodTermsConditionState>,
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = com.cysaria.parking.R.string.apply_pod_permit_duration_dropdown),
                modifier = Modifier.padding(top = 16.dp),
                color = Color_53565A,
                fontSize = 14.sp,
                style = RtaOneTheme.typography.bodyRegular,
            )

            SelectListComponent(
                text = stringResource(id = com.cysaria.common.R.string.common_select),
                isEnabled = true,
                bottomSheetScreen = CommonBottomSheetScreen.PermitDuration,
                openSheet = remember(stateDelegate, openSheet) {
                    PermitDurationSheetOpener(openSheet, stateDelegate)
                },
                data = SelectPickerData(
                    containerStartPaddingModifier = 8,
                    containerEndPaddingModifier = 8,
                    containerHeight = 52.dp,
                    textData = SelectPickerDataTextData(
                        text = stateDelegate.value.selectedDuration.orEmpty(),
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp,
                            platformStyle = PlatformTextStyle(false),
                        ),
                    ),
                ),
            )
        }
    }
}
