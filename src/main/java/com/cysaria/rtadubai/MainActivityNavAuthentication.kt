/*
 * Shows the login screen for a navigation destination. It reads an optional username from the back
 * stack entry's arguments, removes surrounding braces from it, gets or creates an
 * AuthenticationViewModel through a Hilt factory, and passes all three (username, view model and
 * NavHostController) to AuthenticationScreen. The view model lookup runs inside two nested
 * replaceable groups that open and close in matching order. The whole body is wrapped in a trace
 * start and end that run only while tracing is active.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.authentication.AuthenticationScreen
import com.cysaria.authentication.AuthenticationViewModel
import kotlin.jvm.internal.Lambda

internal class MainActivityNavAuthentication(
  private val navController: NavHostController
) : Lambda<Unit>(3),
    Function3<NavBackStackEntry, Composer, Int, Unit> {
  public override fun invoke(
    it: NavBackStackEntry,
    composer: Composer,
    changed: Int,
  ) {
    if (isTraceInProgress()) {
      traceEventStart(1845213104, changed, -1,
          "com.cysaria.rtadubai.Navigation.<anonymous>.<anonymous> (MainActivity.kt:629)")
    }
    // With no arguments bundle or no "login_username" key, the username becomes an empty string,
    // so the screen never receives null.
    val _argument: String = it.arguments?.getString("login_username") ?: ""
    // Each of removePrefix and removeSuffix strips at most one brace, and only if it is there. For
    // example, "{user1}" becomes "user1", "user1" stays unchanged, and "{{x}}" becomes "{x}".
    val username: String = _argument.removePrefix("{").removeSuffix("}")

    // Expanded hiltViewModel(): store owner, Hilt factory, then the view model itself
    composer.startReplaceableGroup(267480779)
    sourceInformation(composer,
        "C(hiltViewModel)*42@1777L7,46@1895L47,47@1954L49:HiltViewModel.kt#9mcars")
    // Throws IllegalStateException when no ViewModelStoreOwner is provided, before any factory is
    // created.
    val owner = LocalViewModelStoreOwner.getCurrent(composer, 8)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = HiltViewModelFactory(navController.context, it.defaultViewModelProviderFactory)
    composer.startReplaceableGroup(564614654)
    sourceInformation(composer, "C(viewModel)P(2,1)*41@1904L7,46@2077L60:ViewModel.kt#3tja67")
    // Repeated recompositions get the same AuthenticationViewModel back from the owner's store.
    // The Hilt factory builds it only the first time.
    val authViewModel: AuthenticationViewModel =
        viewModel(AuthenticationViewModel::class.java, owner, null, factory, composer, 4168, 0)
    // Closes the inner group before the outer one, the reverse of the order in which they were
    // started.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    AuthenticationScreen(authViewModel = authViewModel, username =
        username, navController = navController, composer,
        AuthenticationViewModel.`$stable` or 0x200, 0)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
