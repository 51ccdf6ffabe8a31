/*
 * Shows the payment receipt screen for a navigation destination. The purchase is passed as a JSON
 * string under "argument", which Gson turns into an InitiatePurchase; when nothing is parsed, a
 * default InitiatePurchase is used. A PaymentReceiptViewModel is obtained through a Hilt factory
 * inside two nested replaceable groups. It is handed, along with the NavHostController and the
 * purchase, to PaymentReceiptScreen. Trace start and end wrap the body and run only when tracing
 * is active.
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
import com.cysaria.parking.searchParking.PaymentReceiptScreen
import com.cysaria.parking.searchParking.PaymentReceiptViewModel
import kotlin.jvm.internal.Lambda

internal class MainActivityNavPaymentReceipt(
  private val navController: NavHostController
) : Lambda<Unit>(3),
    Function3<NavBackStackEntry, Composer, Int, Unit> {
  public override fun invoke(
    it: NavBackStackEntry,
    composer: Composer,
    changed: Int,
  ) {
    if (isTraceInProgress()) {
      traceEventStart(553868778, changed, -1,
          "com.cysaria.rtadubai.Navigation.<anonymous>.<anonymous> (MainActivity.kt:912)")
    }
    // This is null when there is no arguments bundle or no "argument" key, which skips parsing
    // entirely.
    val _argument: String? = it.arguments?.getString("argument")
    val purchase: InitiatePurchase? = _argument.takeIf {
      it != null
    }?.let {
      // Field names in the JSON must match InitiatePurchase for values to carry over. Malformed
      // JSON makes fromJson throw, and nothing here catches it.
      Gson().fromJson(_argument, InitiatePurchase::class.java)
    }
    // Expanded hiltViewModel(): store owner, Hilt factory, then the view model itself
    composer.startReplaceableGroup(267480779)
    sourceInformation(composer,
        "C(hiltViewModel)*42@1777L7,46@1895L47,47@1954L49:HiltViewModel.kt#9mcars")
    // Throws IllegalStateException if the composition provides no ViewModelStoreOwner.
    val owner = LocalViewModelStoreOwner.getCurrent(composer, 8)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = HiltViewModelFactory(navController.context, it.defaultViewModelProviderFactory)
    composer.startReplaceableGroup(564614654)
    sourceInformation(composer, "C(viewModel)P(2,1)*41@1904L7,46@2077L60:ViewModel.kt#3tja67")
    // The same PaymentReceiptViewModel instance comes back from the owner's store on every
    // recomposition. The Hilt factory creates it only once.
    val receiptViewModel: PaymentReceiptViewModel =
        viewModel(PaymentReceiptViewModel::class.java, owner, null, factory, composer, 4168, 0)
    // Closes the two groups in reverse order of opening, keeping the composer's nesting balanced.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    // A missing argument and a null parse both become InitiatePurchase(), so PaymentReceiptScreen
    // never gets null. The combined $stable flags are passed through as computed.
    PaymentReceiptScreen(viewModel = receiptViewModel, navController =
        navController, paymentData = purchase ?: InitiatePurchase(), composer,
        PaymentReceiptViewModel.`$stable` or 0x40 or (InitiatePurchase.`$stable` shl 6))
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
