/*
 * State update that moves the renewal flow back one step, choosing the target step and the step
 * counter from the vehicle count and the login state.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.vldl.manager.DeliveryManager

val BackToPreviousStepUpdate : RenewReplaceVehicleState.Builder.() -> Unit = {
    if (VehicleManager.instance.vehicleList.size > 1) {
        currentServiceStep = LicenseServiceStep.VehicleList
        numberOfSteps = 3
        currentLicenceServiceStep = 1
    }
    else {
        currentServiceStep = LicenseServiceStep.DeliveryMethod
        // Logged-in users have one step fewer, so this is step 1 of 2 for them and step 2 of 3
        // otherwise.
        numberOfSteps = if (DeliveryManager.instance.isUserLoggedIn) 2 else 3
        currentLicenceServiceStep = if (DeliveryManager.instance.isUserLoggedIn) 1 else 2
    }
}
