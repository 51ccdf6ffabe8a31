/*
 * Opens the profile management screen, turning two string route arguments into flags for
 * ManageProfileMainScreen alongside a Hilt-injected view model.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.profile.manageprofile.MainManageProfileViewModel
import com.cysaria.profile.manageprofile.ManageProfileMainScreen

@Composable
fun ManageProfileDestination(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController
) {
    // A missing argument or any text other than "true" in any letter case gives false; "TRUE"
    // gives true, "1" gives false.
    val isPhoneNumberUpdated = backStackEntry.arguments?.getString("isPhoneNumberUpdated").toBoolean()
    val runUpdateApi = backStackEntry.arguments?.getString("runUpdateApi").toBoolean()
    val manageProfileViewModel: MainManageProfileViewModel = hiltViewModel()
    ManageProfileMainScreen(manageProfileViewModel, navController, isPhoneNumberUpdated, runUpdateApi)
}
