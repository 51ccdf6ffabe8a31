/*
 * Builder step that clears the loader flag; ServiceTypeByVcCollector applies it first on every
 * result.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

object ServiceTypeByVcHideLoader : Function1<BookAppointmentState.Builder, Unit> {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.apply {
            this.loader = false
        }
    }
}
