/*
 * Maps a TypeModel to its value string for display, and ignores the Composer and Int arguments
 * entirely.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import androidx.compose.runtime.Composer
import com.cysaria.vldl.electric_scooter_license.model_classes.TypeModel

private object GenderLabel : Function3<TypeModel, Composer, Int, String> {
    override fun invoke(p1: TypeModel, p2: Composer, p3: Int): String {
        return p1.value
    }
}
