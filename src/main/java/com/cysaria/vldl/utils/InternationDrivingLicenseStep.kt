/*
 * Numbers the licence flow steps; Courier and SalesCenter both hold 3, so getStep alone cannot
 * tell them apart.
 */
package com.cysaria.vldl.utils

enum class InternationDrivingLicenseStep(internal val step:Int) {
    PersonalInformation(1),
    CheckDelivery(2),
    Courier(3),
    SalesCenter(3),
    InitialSummary(4),
    PaymentSummary(5);
    fun getStep() = step
}
