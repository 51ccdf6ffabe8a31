package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import androidx.navigation.NavController
import com.cysaria.navigation.ServicesDirection

/** Leaves the cancellation for the service's details screen, clearing the flow from the back stack. */
internal fun NavController.navigateBack() {
    navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(graph.id, NavigateBackPopUpTo)
    }
}
