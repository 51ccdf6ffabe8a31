package com.cysaria.dashboard.more.termsandconditions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.dashboard.R

/** The terms screen's bar: its title and a back arrow that leaves the screen. */
@Composable
internal fun TermsAndConditionsTopBar(navController: NavController) {
    RTATopAppbarWithLeftIcon(
        title = stringResource(R.string.more_terms_conditions_label),
        onNavigationUp = { navController.navigateUp() }
    )
}

/** The terms screen's body: the group cards, inside the scaffold's padding. */
@Composable
internal fun TermsAndConditionsBody(
    paddingValues: PaddingValues,
    viewModel: TermsAndConditionsViewModel,
    state: TermsAndConditionsState
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        TermsAndConditionsContent(state, viewModel)
    }
}
