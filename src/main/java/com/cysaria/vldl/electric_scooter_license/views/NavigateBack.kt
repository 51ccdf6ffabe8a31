package com.cysaria.vldl.electric_scooter_license.views

import androidx.navigation.NavController
import com.cysaria.navigation.ServicesDirection

/**
 * Back out of the e-scooter permit's steps, as the success screen's navigateBack does: service details open with
 * the whole back stack cleared, so back never returns into the flow.
 */
internal fun NavController.navigateBack() {
    navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(graph.id) {
            inclusive = true
        }
    }
}
