/*
 * Builds the onboarding personal-information screen from a state object, an extra payload and a
 * callbacks holder. It passes all three on to InformationContent and keeps a next button fixed
 * below it, driven by the state's nextBtnState and showLoader flags.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra

// Lays out the personal information screen: a scrolling information area above a bottom button.
@Composable
internal fun PersonalInformationContent(
    uiState: PersonalInformationState,
    extra: OnBoardingExtra,
    screenCallbacks: ScreenCallbacks
){
    // Remembered so the scroll position survives recompositions caused by state updates.
    val scrollState = rememberScrollState()
    Column (
        modifier = Modifier.fillMaxSize().padding(16.dp),
    ) {
        // Weights split the padded height nine to one, so this area gets 90% and scrolls when its
        // content is taller. The 20dp bottom padding leaves a gap above the button.
        Column(
            Modifier
                .weight(0.9f)
                .verticalScroll(scrollState)
                .padding(bottom = 20.dp)
        ) {
            InformationContent(uiState, extra, screenCallbacks)
        }
        // Takes the remaining tenth outside the scroll, so the button stays visible however far
        // the content is scrolled.
        Column(modifier = Modifier.weight(0.1f)) {
            RtaOneTextButton {
                PrimaryButton(
                    {
                        // Ignore taps while a request is in progress
                        if (!uiState.showLoader)
                            screenCallbacks.onProceedClicked.invoke()
                    },
                    enabled = uiState.nextBtnState,
                    text = stringResource(id = R.string.common_next)
                )
            }
        }
    }
}
