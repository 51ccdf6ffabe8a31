/*
 * Maps each TypeModel to its value property, returning that string unchanged without trimming or
 * formatting.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import com.cysaria.vldl.electric_scooter_license.model_classes.TypeModel

private object GenderListLabel : (TypeModel) -> String {
    override fun invoke(it: TypeModel): String = it.value
}
