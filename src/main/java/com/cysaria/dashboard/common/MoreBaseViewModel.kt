package com.cysaria.dashboard.common

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.htmlcontent.HtmlContentData
import com.cysaria.dashboard.data.termsandconditions.TermsAndConditionsResponse
import com.cysaria.navigation.DashboardDirection
import javax.inject.Inject

/**
 * Base of the 'more' screens that list bundled JSON items (about the app, terms and policies):
 * it holds the screen's NavController and opens an item's content on the HTML content screen.
 */
open class MoreBaseViewModel @Inject constructor() : ViewModel() {

    lateinit var navController: NavController

    fun setController(controller: NavController) {
        this.navController = controller
    }

    fun onOptionClick(item: TermsAndConditionsResponse) {
        navController.navigate(
            DashboardDirection.htmlContentRoute(HtmlContentData(item.title, item.content)).destination
        )
    }
}
