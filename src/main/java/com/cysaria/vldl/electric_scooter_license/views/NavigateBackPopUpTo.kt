/*
 * Sets popUpTo to inclusive, so the target destination is popped too.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.navigation.PopUpToBuilder

val NavigateBackPopUpTo = { builder: PopUpToBuilder ->
    builder.inclusive = true
    Unit
}
