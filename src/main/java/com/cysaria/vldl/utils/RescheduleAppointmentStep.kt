/*
 * Numbers the two reschedule steps, with DateTime as 1 and Summary as 2.
 */
package com.cysaria.vldl.utils

enum class RescheduleAppointmentStep(internal val step:Int) {
    DateTime(1),
    Summary(2);

    fun getStep():Int = step
}
