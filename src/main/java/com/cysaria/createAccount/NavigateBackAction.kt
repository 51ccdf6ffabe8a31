/*
 * Wraps popping the back stack as a click callback, ignored while loading so back presses don't
 * interrupt work in progress.
 */
package com.cysaria.createAccount

import androidx.compose.runtime.State
import androidx.navigation.NavController

internal class NavigateBackAction(private val navController: NavController, private val state: State<CreateAccountState>) : () -> Unit {
  override fun invoke() {
    if(!state.value.isLoading)
      navController.popBackStack()
  }
}
