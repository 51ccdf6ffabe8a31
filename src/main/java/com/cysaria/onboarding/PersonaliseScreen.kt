/*
 * Shows the personalise step, backed by OnBoardingViewModel's uiState flow. Taps are sent to the
 * view model: language choices from the bottom sheet go to handleOnBoardingStateEvents, and the
 * screen's options go as CommonEvent.ComponentFocusedEvent through events. The view model's new
 * state then flows back through collectAsState and redraws the screen. When the state reports a
 * locale change, the screen clears the flag and then asks the view model to apply the language
 * across the app. Proceed is enabled by state.isProceed and calls navigateToAuth.
 */
package com.cysaria.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.LanguageBottomSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PersonaliseEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.language.Languages

/**
 * The step after onboarding: the app language, whether the user lives in the UAE or visits it, and
 * whether the user is a person of determination. Proceed (enabled once resident or tourist is
 * picked) ends the first launch and opens the sign-in.
 */
@Composable
fun PersonaliseScreen(viewModel: OnBoardingViewModel, navController: NavController) {
    // Read during composition so the effect below and the language sync can both use it.
    val context = LocalContext.current
    // Runs in an effect keyed on a constant instead of in the body, so the hand-off is not
    // repeated on every recomposition caused by the collected state.
    LaunchedEffectOneTime(true) {
        viewModel.setController(navController, context)
    }
    // Each state the view model emits recomposes this screen, which re-reads the locale flag and
    // the Proceed flag.
    val state by viewModel.uiState.collectAsState()
    // rememberSaveable keeps the sheet open or closed across activity recreation, such as rotation
    // or a switch of language.
    val visibleLanguageSheet = rememberSaveable { mutableStateOf(false) }

    // The language picked in the sheet is stored by the view model; the app then switches to it.
    if (state.isLocaleChanged == true) {
        // This runs in the composable body. Clearing first (resetLocaleAction sets the flag to
        // null) makes the check above fail on the next recomposition, so the sync runs once per
        // change. The == true test is needed because the flag is nullable.
        viewModel.resetLocale()
        viewModel.updateAndSyncLanguageAcrossApp(context)
    }

    Scaffold(backgroundColor = color_F6F6F6) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(padding)
                .padding(horizontal = 16.dp)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // The tap only flips the saveable flag; the sheet declared after the Scaffold
                // reads it.
                LanguageRow(state) { visibleLanguageSheet.value = true }
                PersonaliseScreenContent(state, viewModel)
            }
        }
    }

    // It sits outside the Scaffold and is driven only by visibleLanguageSheet; both dismissing it
    // and closeSheet set the flag back to false.
    CommonModalBottomSheet(
        skipPartiallyExpanded = false,
        onDismissRequest = { visibleLanguageSheet.value = false },
        isSheetVisible = visibleLanguageSheet.value
    ) {
        // A choice made here reaches the view model, and the isLocaleChanged flag that results is
        // what the check at the top of this screen reacts to.
        LanguageBottomSheet(
            event = viewModel::handleOnBoardingStateEvents,
            closeSheet = { visibleLanguageSheet.value = false }
        )
    }
}

/** The current app language; a tap opens the language sheet. */
@Composable
private fun LanguageRow(state: OnBoardingState, openLanguageSheet: () -> Unit) {
    // A linear search by code. A null locale, or a code that matches no entry in Languages, falls
    // back to ENGLISH, so the row always has a label.
    val language = Languages.values().firstOrNull { it.code == state.currentLocale } ?: Languages.ENGLISH
    // Arrangement.End follows the layout direction, so the label sits at the right in
    // left-to-right languages and at the left in right-to-left ones.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .clickable { openLanguageSheet() },
        horizontalArrangement = Arrangement.End
    ) {
        Text(
            text = language.designation,
            style = RtaOneTheme.typography.bodyRegular,
            color = RtaOneTheme.colors.pureBlueColor
        )
    }
}

/**
 * Title, the resident and tourist tiles side by side in one card, and the people of determination
 * check below it, and Proceed at the bottom. Every choice goes to the view model as a focus event of
 * PersonaliseEvent.
 */
@Composable
internal fun ScreenContent(
    state: OnBoardingState,
    events: (CommonEvent) -> Unit,
    viewModel: OnBoardingViewModel
) {
    // Fills the height so that the weighted Spacer further down can push Proceed to the bottom.
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.onboarding_user_identification_title),
            style = RtaOneTheme.typography.semiBoldHeading,
            color = RtaOneTheme.colors.pureBlackColor
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.onboarding_user_identification_subtitle),
            style = RtaOneTheme.typography.bodyRegular,
            color = color_75787B
        )
        Spacer(modifier = Modifier.height(24.dp))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = pure_white_color,
            elevation = 0.dp
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // With the 1 dp Spacer between them, each tile's weight of 1 gives it half of the
                // row width left after that 1 dp.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            // The resident tile sends the UaeResidenceClicked key with focused =
                            // true. The answer is kept by the view model, so the tile changes only
                            // when a new state arrives.
                            events(
                                CommonEvent.ComponentFocusedEvent(
                                    key = PersonaliseEvent.UaeResidenceClicked.name,
                                    focused = true
                                )
                            )
                        }
                ) { UaeResidentOption(state) }
                Spacer(modifier = Modifier.width(1.dp))
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = UaeResidenceClickHandler(events))
                ) { UaeTouristOption(state) }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The checked value comes only from state, so the box changes only once the view model
            // has updated peopleOfDeterminationChecked.
            Checkbox(
                checked = state.peopleOfDeterminationChecked,
                onCheckedChange = PeopleOfDeterminationToggle(events, state)
            )
            Text(
                text = stringResource(R.string.onboarding_user_identification_pod_checkbox),
                style = RtaOneTheme.typography.bodyRegular,
                color = RtaOneTheme.colors.pureBlackColor
            )
        }
        // Takes all the height left over, keeping the button above the 30 dp bottom gap on any
        // screen size.
        Spacer(modifier = Modifier.weight(1f))
        // Enabled only while isProceed is true, which setUserTypeAction sets once
        // uaeResidenceSelected is not null.
        RtaOneTextButton(
            data = ButtonData(
                buttonText = stringResource(com.cysaria.common.R.string.common_proceed),
                customWidth = -1,
                customHeight = 48,
                enabled = state.isProceed,
                action = { viewModel.navigateToAuth() }
            )
        )
        Spacer(modifier = Modifier.height(30.dp))
    }
}
