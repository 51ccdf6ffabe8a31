/*
 * Navigation callback that opens the full-list image screen through the held NavController, with a
 * one-element list holding the given Base64 image string.
 */
package com.cysaria.docs.ui_new.parking

import androidx.navigation.NavController

import com.cysaria.docs.ui_new.navigation.FullListImageScreenExtra
import com.cysaria.docs.ui_new.navigation.FullListImageScreenRoute

internal class ShowFullListImage(private val navController: NavController) : (String) -> Unit {
    override fun invoke(imageBase64: String) {
        FullListImageScreenRoute.navigateTo(
            navController, FullListImageScreenExtra(listOf(imageBase64))
        )
    }
}
