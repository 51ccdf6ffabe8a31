/*
 * Builds the card info screen for a navigation entry: the "cardetails" JSON argument is parsed by
 * Gson into a CardInfoResponse and passed to CardInfoScreen along with a Hilt-provided view model
 * and the controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.nol.CardInfoResponse
import com.cysaria.nol.checkcardinfo.CardInfoScreen
import com.cysaria.nol.checkcardinfo.CheckCardInfoViewModel

@Suppress("DEPRECATION")
class CardInfoDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {

        val cardInfoJson = backStackEntry.arguments?.getString("cardetails")
        // If the argument is missing, cardDetails stays null and is passed on as null, with no
        // default object put in its place.
        val cardDetails = cardInfoJson?.let {
            Gson().fromJson(it, CardInfoResponse::class.java)
        }
        val viewModel:CheckCardInfoViewModel = hiltViewModel()

        CardInfoScreen( viewModel,navController,cardDetails)
    }
}
