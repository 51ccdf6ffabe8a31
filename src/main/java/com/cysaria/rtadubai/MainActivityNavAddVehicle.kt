/*
 * Shows the add-vehicle screen for a navigation destination. When it is called with a back stack
 * entry, a Composer and change flags, it gets or creates an AddNewVehicleViewModel through a Hilt
 * factory and passes it, with the NavHostController it was built with, to AddNewVehicleScreen. The
 * body sits between an optional trace start and trace end. The view model lookup sits inside two
 * nested replaceable groups, which must close in the reverse of the order they opened.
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
import com.cysaria.parking.addVehicle.AddNewVehicleScreen
import com.cysaria.parking.addVehicle.AddNewVehicleViewModel
import kotlin.jvm.internal.Lambda

internal class MainActivityNavAddVehicle(
  private val navController: NavHostController
) : Lambda<Unit>(3),
    Function3<NavBackStackEntry, Composer, Int, Unit> {
  public override fun invoke(
    it: NavBackStackEntry,
    composer: Composer,
    changed: Int,
  ) {
    // Tracing starts only when a trace is already running, and the same check guards
    // traceEventEnd, so start and end always come in pairs.
    if (isTraceInProgress()) {
      traceEventStart(-483141623, changed, -1,
          "com.cysaria.rtadubai.Navigation.<anonymous>.<anonymous> (MainActivity.kt:922)")
    }
    // Expanded hiltViewModel(): store owner, Hilt factory, then the view model itself
    composer.startReplaceableGroup(267480779)
    sourceInformation(composer,
        "C(hiltViewModel)*42@1777L7,46@1895L47,47@1954L49:HiltViewModel.kt#9mcars")
    // If the composition has no ViewModelStoreOwner, this throws IllegalStateException before any
    // factory is built.
    val owner = LocalViewModelStoreOwner.getCurrent(composer, 8)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = HiltViewModelFactory(navController.context, it.defaultViewModelProviderFactory)
    composer.startReplaceableGroup(564614654)
    sourceInformation(composer, "C(viewModel)P(2,1)*41@1904L7,46@2077L60:ViewModel.kt#3tja67")
    // viewModel() returns the instance already kept in the owner's store for this class, so each
    // recomposition reuses one AddNewVehicleViewModel. The factory runs only on first creation.
    val vehicleViewModel: AddNewVehicleViewModel =
        viewModel(AddNewVehicleViewModel::class.java, owner, null, factory, composer, 4168, 0)
    // The inner group closes first, then the outer one, matching the two starts above. Leaving
    // either pair unmatched would break the composer's group nesting.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    AddNewVehicleScreen(viewModel = vehicleViewModel, navController =
        navController, composer, AddNewVehicleViewModel.`$stable` or 0x40)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
