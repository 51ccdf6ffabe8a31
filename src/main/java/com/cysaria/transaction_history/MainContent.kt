/*
 * Supplies the Scaffold body: given the inner padding, it renders MainScreen with the current
 * transaction state and the sheet and navigation callbacks.
 */
package com.cysaria.transaction_history

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

internal class MainContent(private val viewModel: MainTransactionViewModel, private val openSheet: (CommonBottomSheetScreen) -> Unit, private val isLoginRequiredBottomSheetVisible: MutableState<Boolean>, private val navController: NavController, private val navBackStackEntry: NavBackStackEntry, private val state: State<MainTransactionState>) : @Composable (PaddingValues) -> Unit
{
    @Composable
    override fun invoke(it: PaddingValues)
    {
        // Keyed on the MutableState object, so the same action instance survives recompositions
        // and is rebuilt only when a different state holder is passed.
        val showLoginRequiredSheet = remember(isLoginRequiredBottomSheetVisible) { ShowLoginRequiredSheetAction(isLoginRequiredBottomSheetVisible) }
        // Reading state.value here makes this composable recompose whenever the transaction state
        // changes.
        MainScreen(viewModel, openSheet, showLoginRequiredSheet, navController, state.value, navBackStackEntry)
    }
}
