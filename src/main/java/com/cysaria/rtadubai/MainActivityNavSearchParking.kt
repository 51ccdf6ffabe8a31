/*
 * Shows the parking search screen for a navigation destination. When called with a back stack
 * entry, a Composer and change flags, it gets or creates a ParkingMainViewModel through a Hilt
 * factory. It then passes the view model and the NavHostController from its constructor to
 * SearchParkingMainScreen. The view model lookup is nested in two replaceable groups that open and
 * close in matching order. The body runs between a trace start and trace end that run only while
 * tracing is active.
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
import com.cysaria.parking.searchParking.ParkingMainViewModel
import com.cysaria.parking.searchParking.SearchParkingMainScreen
import kotlin.jvm.internal.Lambda

internal class MainActivityNavSearchParking(
  private val navController: NavHostController
) : Lambda<Unit>(3),
    Function3<NavBackStackEntry, Composer, Int, Unit> {
  public override fun invoke(
    it: NavBackStackEntry,
    composer: Composer,
    changed: Int,
  ) {
    // Only starts a trace event when one is running. The matching end below is guarded by the same
    // check, so the pair stays balanced.
    if (isTraceInProgress()) {
      traceEventStart(-630067315, changed, -1,
          "com.cysaria.rtadubai.Navigation.<anonymous>.<anonymous> (MainActivity.kt:888)")
    }
    // Expanded hiltViewModel(): store owner, Hilt factory, then the view model itself
    composer.startReplaceableGroup(267480779)
    sourceInformation(composer,
        "C(hiltViewModel)*42@1777L7,46@1895L47,47@1954L49:HiltViewModel.kt#9mcars")
    // Throws IllegalStateException when no ViewModelStoreOwner is provided.
    val owner = LocalViewModelStoreOwner.getCurrent(composer, 8)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // The Hilt factory takes its Context from the NavHostController and falls back on the back
    // stack entry's own default factory.
    val factory = HiltViewModelFactory(navController.context, it.defaultViewModelProviderFactory)
    composer.startReplaceableGroup(564614654)
    sourceInformation(composer, "C(viewModel)P(2,1)*41@1904L7,46@2077L60:ViewModel.kt#3tja67")
    // viewModel() returns the ParkingMainViewModel already stored for this class when one exists,
    // so recompositions share a single instance.
    val parkingViewModel: ParkingMainViewModel =
        viewModel(ParkingMainViewModel::class.java, owner, null, factory, composer, 4168, 0)
    // The inner group closes before the outer one. Removing or reordering either end would
    // unbalance the composer's groups.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    SearchParkingMainScreen(viewModel = parkingViewModel, navController =
        navController, composer, ParkingMainViewModel.`$stable` or 0x40)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
