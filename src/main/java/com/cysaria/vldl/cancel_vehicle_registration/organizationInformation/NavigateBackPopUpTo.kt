/*
 * Sets popUpTo to inclusive, so the target destination is popped as well.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import androidx.navigation.PopUpToBuilder

private val NavigateBackPopUpTo: (PopUpToBuilder) -> Unit = {
    it.inclusive = true
}
