/*
 * Rebuilds the card-payment purchase request from the JSON "argument" string of the back-stack
 * entry and passes it to PaymentCreditCard, together with a Hilt-provided PaymentOptionViewModel
 * and the navController.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.ConfirmPurchaseRequestCardPay
import com.cysaria.parking.searchParking.PaymentCreditCard
import com.cysaria.parking.searchParking.PaymentOptionViewModel

internal class PaymentCreditCardRoute(val navController: NavHostController) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // An absent bundle, absent key or JSON "null" leaves this null; malformed JSON makes Gson
        // throw instead of falling back.
        val confirmPurchaseRequestCardPay =
            backStackEntry.arguments?.getString("argument")?.let {
                Gson().fromJson(it, ConfirmPurchaseRequestCardPay::class.java)
            }
        // The navController and request are passed by position, so their order must match
        // PaymentCreditCard's parameters.
        PaymentCreditCard(
            viewModel = hiltViewModel<PaymentOptionViewModel>(),
            navController,
            confirmPurchaseRequestCardPay?:ConfirmPurchaseRequestCardPay()
        )
    }

}
