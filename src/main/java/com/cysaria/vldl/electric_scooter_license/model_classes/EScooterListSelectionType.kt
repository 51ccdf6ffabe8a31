/*
 * Four selection types; ordinals run from 0 for MALE to 3 for DIPLOMAT.
 */
package com.cysaria.vldl.electric_scooter_license.model_classes

enum class EScooterListSelectionType {
    MALE,
    FEMALE,
    NORMAL,
    DIPLOMAT
}
