/*
 * Draws the screen body as a column. A five-step progress bar sits on top, and below it a white
 * panel with rounded top corners holds CurrentStepBody for the current state. Both parts read
 * state.value during composition, so a change to the observed State recomposes this body with the
 * new step and title.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.common.ui.theme.color_white

internal class ScreenBody(
    private val viewModel: DocumentsUploadViewModel,
    private val navController: NavController,
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
    private val argument: EmirateIdPermitDetailArguments,
    private val dirty: Int,
    private val state: State<DocumentsState>
) : @Composable (PaddingValues) -> Unit {
    
    @Composable
    override operator fun invoke(paddingValues: PaddingValues) {
        // This starting modifier applies its 24dp top padding before the clip and background added
        // below. The padding therefore leaves a gap above the white panel instead of spacing the
        // content inside it.
        val modifier = Modifier.padding(top = 24.dp)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The step index and the next-step title both come from the state.
            // podServiceNextStepString is used as a string resource id and resolved for the
            // current locale.
            RtaOneStepsProgressBar(
                modifier = Modifier
                    .padding(start = 14.dp, top = 22.dp, end = 14.dp)
                    .fillMaxWidth(),
                numberOfSteps = 5,
                currentStep = state.value.currentServiceStep,
                nextStepTitle = stringResource(id = state.value.podServiceNextStepString)
            )
            // Receives the current DocumentsState value rather than the State holder, so it works
            // from the same snapshot this composition read.
            CurrentStepBody(
                modifier
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .fillMaxSize()
                    .background(color_white),
                state.value,
                viewModel,
                navController,
                openSheet,
                argument
            )
        }
    }
}
