/*
 * Configures a popUpTo step so that the target destination is also removed from the back stack,
 * not just the entries above it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

import androidx.navigation.PopUpToBuilder

private class TransferToOtherEmiratesScreenNavigateBack11:
    Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true

        }

}
