/*
 * Names the two guest user kinds, EMIRATE_ID and VISITOR.
 */
package com.cysaria.vldl.electric_scooter_license.model_classes

enum class EScooterGuestUserType {
    EMIRATE_ID,
    VISITOR
}
