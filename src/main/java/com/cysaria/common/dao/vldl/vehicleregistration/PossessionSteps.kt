/*
 * Gives two steps explicit step numbers 1 and 2, each one more than its ordinal.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

enum class PossessionSteps (val step: Int){
    REVIEW_SIGNATURE (1),
    PAYMENT_SUMMARY(2),
}
