package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.electric_scooter_license.view_states.VisitorAuthenticationScreenViewStates
import com.cysaria.vldl.electric_scooter_license.viewmodels.VisitorAuthenticationScreenViewModel

// The pieces that VisitorAuthenticationScreenView calls: its state's current value, the form card's content, the info
// sheet's content and the back and continue actions.

internal fun viewStateValue(viewState: State<VisitorAuthenticationScreenViewStates>) = viewState.value

/**
 * The form inside the card: passport number and type, date of birth, nationality and gender. It scrolls, since the
 * card takes a fixed share of the screen.
 */
@Composable
internal fun CardContent(
    viewModel: VisitorAuthenticationScreenViewModel,
    openNationalitySheet: () -> Unit,
    openPassportTypeSheet: () -> Unit,
    openGenderTypeSheet: () -> Unit,
    eventListener: (CommonEvent) -> Unit,
    pickerResponse: State<VisitorAuthenticationScreenViewStates>,
    openDatePicker: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        VisitorAuthenticationForm(
            viewModel,
            pickerResponse.value,
            openNationalitySheet = openNationalitySheet,
            openPassportTypeSheet = openPassportTypeSheet,
            openGenderSheet = openGenderTypeSheet,
            dobShow = openDatePicker,
            events = eventListener
        )
    }
}

/** The info sheet: what the visitor is asked for on this screen. */
@Composable
internal fun infoSheetContent() {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        InfoComponent(content = {
            Text(
                text = stringResource(R.string.spr_all_field_mandatory),
                style = RtaOneTheme.typography.bodyRegular
            )
        })
    }
}

internal fun backAction(navController: NavController) {
    navController.popBackStack()
}

internal fun continueAction(viewModel: VisitorAuthenticationScreenViewModel) {
    CreateVisitorAuthAction(viewModel)()
}
