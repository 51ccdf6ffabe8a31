package com.cysaria.dashboard.more.deleteaccount

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController

/**
 *
 * DeleteAccountScaffoldContent() - Renders the content of the Delete Account screen.
 *
 * @param it [PaddingValues] - Padding values provided by the scaffold layout.
 * @param viewModel [DeleteAccountViewModel] - ViewModel for the Delete Account screen.
 * @param navController [NavController] - Navigation controller for handling navigation actions.
 * @param state [State][DeleteAccountState] - State of the ViewModel.
 */
@Composable
private fun DeleteAccountScaffoldContent(
    it: PaddingValues,
    viewModel: DeleteAccountViewModel,
    navController: NavController,
    state: State<DeleteAccountState>
) {
    // The view model is passed as the event handler, so content calls it directly; the padding
    // values are not applied to the content here.
    DeleteAccountContent(
        state = state.value,
       viewModel = viewModel,
       navController = navController
    )
}
