package com.cysaria.services

import androidx.navigation.NavController
import com.cysaria.navigation.DashboardDirection

/** Back to the start's dashboard; what stood on the stack above it is dropped. */
internal fun NavController.navToHome() {
    navigate(DashboardDirection.root.destination) {
        popUpTo(DashboardDirection.root.destination) { inclusive = true }
    }
}
