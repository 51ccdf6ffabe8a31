/*
 * Stateless callable whose invoke returns Unit without touching any state.
 */
package com.cysaria.vldl.electric_scooter_license.views

internal object LectureViewSectionNoOp : () -> Unit {
    override fun invoke(): Unit = Unit
}
