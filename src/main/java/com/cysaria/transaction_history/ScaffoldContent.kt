/*
 * Sets the screen's background colour and joins a back-navigating top bar to the main transaction
 * body. It passes the sheet opener, the login flag, navigation and state through to MainContent.
 */
package com.cysaria.transaction_history

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.ui.theme.color_F6F6F6

/**
 * Builds the screen's Scaffold; the top bar and body are lambdas that call the composable function
 * objects.
 */
internal class ScaffoldContent(private val navController: NavController, private val viewModel: MainTransactionViewModel, private val openSheet: (CommonBottomSheetScreen) -> Unit, private val isLoginRequiredBottomSheetVisible: MutableState<Boolean>, private val navBackStackEntry: NavBackStackEntry, private val state: State<MainTransactionState>) : @Composable () -> Unit
{
    @Composable
    override fun invoke()
    {
        // New TopAppBarContent and MainContent objects are created on every run of these slots and
        // invoked at once. The Scaffold's inner padding arrives as it and is forwarded to
        // MainContent.
        Scaffold(topBar = { TopAppBarContent(navController)() }, backgroundColor = color_F6F6F6, content = { MainContent(viewModel, openSheet, isLoginRequiredBottomSheetVisible, navController, navBackStackEntry, state)(it) })
    }
}
