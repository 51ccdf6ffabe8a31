package com.cysaria.navigation

import com.cysaria.common.dao.AlHareesMainScreenArguments
import com.cysaria.common.dao.AlHareesSuccessArguments
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.common.dao.MadinaTiSuccessArguments

/**
 * Routes of the suggestions and reports screens (Al Harees, Madinati, general feedback, suggest a
 * route) that rtadubai/MainActivityKt registers; the arguments travel as the URI-encoded JSON their
 * toString gives, under the name "argument".
 */
object SuggestionReportsDirection {

    val suggestionReportsSelection = object : NavigationCommand {
        override val destination = "suggestionReportsSelection"
    }

    val suggestRoute = object : NavigationCommand {
        override val destination = "suggestRoute"
    }

    val generalFeedbackMainScreen = object : NavigationCommand {
        override val destination = "generalFeedbackMainScreen"
    }

    val generalFeedbackSuccessScreen = object : NavigationCommand {
        override val destination = "generalFeedbackSuccessScreen"
    }

    fun alHareesMainScreenNavigation(data: AlHareesMainScreenArguments) = object : NavigationCommand {
        override val destination = "harees_main_screen/$data"
    }

    fun alHareesSuccessNavigation(data: AlHareesSuccessArguments) = object : NavigationCommand {
        override val destination = "al_harees_success_screen/$data"
    }

    fun madinaTiMainScreenNavigation(data: MadinaTiMainScreenArguments) = object : NavigationCommand {
        override val destination = "madinati_main_screen/$data"
    }

    fun madinaTiSuccessNavigation(data: MadinaTiSuccessArguments) = object : NavigationCommand {
        override val destination = "madinati_success_screen/$data"
    }
}
