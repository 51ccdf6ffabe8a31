/*
 * Shows the Mahboub screen by giving MahboubMainScreen the navigation controller and a
 * MahboubViewModel obtained through Hilt, which keeps that view model across recompositions.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.rtadubai.mahboub.MahboubMainScreen
import com.cysaria.rtadubai.mahboub.MahboubViewModel

@Composable
fun MahboubDestination(
    backStackEntry: NavBackStackEntry, navController: NavHostController
) {
    val mahboubViewModel: MahboubViewModel = hiltViewModel()
    MahboubMainScreen(navController, mahboubViewModel)
}
