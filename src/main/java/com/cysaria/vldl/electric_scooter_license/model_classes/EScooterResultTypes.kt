/*
 * Three result types; PENDING has ordinal 0, then PASSED and FAILED.
 */
package com.cysaria.vldl.electric_scooter_license.model_classes

enum class EScooterResultTypes {
    PENDING, PASSED, FAILED
}
