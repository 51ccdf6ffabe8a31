/*
 * Numbers the booking steps, and the step value sets their order rather than declaration order, so
 * ServiceType is 2 though it is declared third.
 */
package com.cysaria.vldl.utils

enum class BookInspectionAppointmentStep(internal val step:Int) {
    ChooseVehicle(1),
    RegisterNewVehicle(5),
    ServiceType(2),
    DateTime(3),
    Summary(4),
    DateTimeRegister(6),
    SummaryRegister(7);

    fun getStep():Int = step
}
