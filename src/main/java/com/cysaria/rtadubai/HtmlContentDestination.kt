/*
 * Shows the HTML content screen for a route whose "argument" carries an HtmlContentData as JSON
 * text. The JSON is decoded first, then passed to the screen with a Hilt view model and the
 * controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.htmlcontent.HtmlContentData
import com.cysaria.dashboard.more.termsandconditions.htmlscreen.HtmlContentScreen
import com.cysaria.dashboard.more.termsandconditions.htmlscreen.HtmlContentViewModel

class HtmlContentDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // If the argument is absent, the screen gets null data. Text that is not valid JSON makes
        // Gson throw while composing.
        val data = backStackEntry.arguments?.getString("argument")
            ?.let { Gson().fromJson(it, HtmlContentData::class.java) }
        val viewModel: HtmlContentViewModel = hiltViewModel()
        HtmlContentScreen(navController, viewModel, data)
    }
}
