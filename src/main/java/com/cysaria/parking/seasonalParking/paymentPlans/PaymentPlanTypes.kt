/*
 * Enumerates the four payment plan options; the payment plan state defaults to Second.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

enum class PaymentPlanTypes {
    First,
    Second,
    Third,
    Four
}
