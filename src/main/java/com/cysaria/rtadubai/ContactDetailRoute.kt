/*
 * Decodes the JSON under the "argument" key into ContactDetailScreenArguments and renders
 * ContactDetailsScreen with a Hilt-provided ContactDetailViewModel and the shared navController.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.ContactDetailScreenArguments
import com.cysaria.parking.seasonalParking.parkingPermits.contactDetails.ContactDetailViewModel
import com.cysaria.parking.seasonalParking.parkingPermits.contactDetails.ContactDetailsScreen

internal class ContactDetailRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Stays nullable here; the fallback to a default ContactDetailScreenArguments is applied
        // at the call below, so an absent key and a JSON "null" both end up as defaults.
        val navigationData =
            backStackEntry.arguments?.getString("argument")?.let {
                Gson().fromJson(it, ContactDetailScreenArguments::class.java)
            }
        ContactDetailsScreen(
            viewModel = hiltViewModel<ContactDetailViewModel>(),
            navController,
            arguments = navigationData?: ContactDetailScreenArguments()
        )

    }
}
