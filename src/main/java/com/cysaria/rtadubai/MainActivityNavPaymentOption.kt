/*
 * Shows the payment-option screen for a navigation destination. It reads a JSON string from the
 * "argument" entry, turns it into PaymentArguments with Gson, and falls back to a
 * default-constructed PaymentArguments when nothing is parsed. An PaymentOptionViewModel is
 * fetched or created through a Hilt factory inside two nested replaceable groups. It is then
 * handed to PaymentOptionScreen together with the NavHostController and the parsed data. Tracing
 * starts and ends around the whole body only while a trace is running.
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
import com.cysaria.common.dao.PaymentArguments
import com.cysaria.parking.searchParking.PaymentOptionScreen
import com.cysaria.parking.searchParking.PaymentOptionViewModel
import kotlin.jvm.internal.Lambda

internal class MainActivityNavPaymentOption(
  private val navController: NavHostController
) : Lambda<Unit>(3),
    Function3<NavBackStackEntry, Composer, Int, Unit> {
  public override fun invoke(
    it: NavBackStackEntry,
    composer: Composer,
    changed: Int,
  ) {
    if (isTraceInProgress()) {
      traceEventStart(1590879179, changed, -1,
          "com.cysaria.rtadubai.Navigation.<anonymous>.<anonymous> (MainActivity.kt:902)")
    }
    // This is null when the entry has no arguments bundle or no "argument" key. Parsing is then
    // skipped and the default object is used below.
    val _argument: String? = it.arguments?.getString("argument")
    val paymentArguments: PaymentArguments? = _argument.takeIf {
      it != null
    }?.let {
      // Gson maps the JSON fields onto PaymentArguments by name. Malformed JSON makes fromJson
      // throw, and that exception is not caught here, so the destination fails instead of showing
      // defaults.
      Gson().fromJson(_argument, PaymentArguments::class.java)
    }
    // Expanded hiltViewModel(): store owner, Hilt factory, then the view model itself
    composer.startReplaceableGroup(267480779)
    sourceInformation(composer,
        "C(hiltViewModel)*42@1777L7,46@1895L47,47@1954L49:HiltViewModel.kt#9mcars")
    // Throws IllegalStateException when no ViewModelStoreOwner is present in the composition.
    val owner = LocalViewModelStoreOwner.getCurrent(composer, 8)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = HiltViewModelFactory(navController.context, it.defaultViewModelProviderFactory)
    composer.startReplaceableGroup(564614654)
    sourceInformation(composer, "C(viewModel)P(2,1)*41@1904L7,46@2077L60:ViewModel.kt#3tja67")
    // The owner's store keeps one PaymentOptionViewModel per class, so recompositions reuse it.
    // The factory is consulted only on first creation.
    val optionViewModel: PaymentOptionViewModel =
        viewModel(PaymentOptionViewModel::class.java, owner, null, factory, composer, 4168, 0)
    // Inner group first, then outer, mirroring the two starts above.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    // A missing argument and a null parse result both become a fresh PaymentArguments(), so the
    // screen always receives a non-null value. The final flag value combines the $stable fields of
    // both types with fixed bits and is passed through unchanged.
    PaymentOptionScreen(viewModel = optionViewModel, navController =
        navController, paymentOptionData = paymentArguments ?: PaymentArguments(), composer,
        PaymentOptionViewModel.`$stable` or 0x40 or (PaymentArguments.`$stable` shl 6))
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
