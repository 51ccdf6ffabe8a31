/*
 * Turns a TypeModel into text by returning its value property as is, with no further formatting.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import com.cysaria.vldl.electric_scooter_license.model_classes.TypeModel

private object PassportTypeListLabel : (TypeModel) -> String {
    override fun invoke(it: TypeModel): String = it.value
}
