/*
 * Shows the payment summary screen for a navigation destination. It parses the "argument" JSON
 * string into an InitiatePurchase with Gson, or uses a default InitiatePurchase when there is
 * none. It gets or creates a PaymentSummaryViewModel through a Hilt factory inside two nested
 * replaceable groups. It then passes the view model, the NavHostController and the purchase to
 * PaymentSummaryScreen. The body runs between a trace start and end, and both are skipped when no
 * trace is active.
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
import com.google.gson.Gson
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.parking.searchParking.PaymentSummaryScreen
import com.cysaria.parking.searchParking.PaymentSummaryViewModel
import kotlin.jvm.internal.Lambda

internal class MainActivityNavPaymentSummary(
  private val navController: NavHostController
) : Lambda<Unit>(3),
    Function3<NavBackStackEntry, Composer, Int, Unit> {
  public override fun invoke(
    it: NavBackStackEntry,
    composer: Composer,
    changed: Int,
  ) {
    if (isTraceInProgress()) {
      traceEventStart(-1667077716, changed, -1,
          "com.cysaria.rtadubai.Navigation.<anonymous>.<anonymous> (MainActivity.kt:892)")
    }
    // Null here means there was no arguments bundle or no "argument" key. The takeIf/let chain
    // then yields null without calling Gson.
    val _argument: String? = it.arguments?.getString("argument")
    val purchase: InitiatePurchase? = _argument.takeIf {
      it != null
    }?.let {
      // Gson fills InitiatePurchase fields whose names match the JSON keys. Malformed JSON throws
      // from fromJson and is not handled in this method.
      Gson().fromJson(_argument, InitiatePurchase::class.java)
    }
    // Expanded hiltViewModel(): store owner, Hilt factory, then the view model itself
    composer.startReplaceableGroup(267480779)
    sourceInformation(composer,
        "C(hiltViewModel)*42@1777L7,46@1895L47,47@1954L49:HiltViewModel.kt#9mcars")
    // Throws IllegalStateException when no ViewModelStoreOwner is available.
    val owner = LocalViewModelStoreOwner.getCurrent(composer, 8)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = HiltViewModelFactory(navController.context, it.defaultViewModelProviderFactory)
    composer.startReplaceableGroup(564614654)
    sourceInformation(composer, "C(viewModel)P(2,1)*41@1904L7,46@2077L60:ViewModel.kt#3tja67")
    // The owner's store holds a single PaymentSummaryViewModel for this class, so later
    // recompositions receive that instance instead of a new one.
    val summaryViewModel: PaymentSummaryViewModel =
        viewModel(PaymentSummaryViewModel::class.java, owner, null, factory, composer, 4168, 0)
    // Ends the inner group, then the outer, matching the two starts above.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    // Falls back to InitiatePurchase() for a missing argument or a null parse, so the screen
    // always receives a purchase object. The flag value built from both $stable fields is passed
    // through unchanged.
    PaymentSummaryScreen(viewModel = summaryViewModel, navController =
        navController, paymentData = purchase ?: InitiatePurchase(), composer,
        PaymentSummaryViewModel.`$stable` or 0x40 or (InitiatePurchase.`$stable` shl 6))
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
