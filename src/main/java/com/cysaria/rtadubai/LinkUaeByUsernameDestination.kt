/*
 * Opens the screen that links a UAE Pass account by username. It decodes a User from JSON in the
 * entry's "user" key and gives it to the screen with a Hilt-provided UaePassViewModel.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.navigation.dao.User
import com.cysaria.uaepass.LinkUaeByUsername
import com.cysaria.uaepass.UaePassViewModel

class LinkUaeByUsernameDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Unlike the other destinations, this one has no default object, so an absent "user" key
        // reaches the screen as null.
        val user: User? = if (entry.arguments?.getString("user") != null) {
            Gson().fromJson<User>(entry.arguments!!.getString("user"), User::class.java)
        } else {
            null
        }
        val uaePassViewModel: UaePassViewModel = hiltViewModel<UaePassViewModel>()
        LinkUaeByUsername(
            viewModel = uaePassViewModel,
            navController = navController,
            user = user
        )
    }
}
