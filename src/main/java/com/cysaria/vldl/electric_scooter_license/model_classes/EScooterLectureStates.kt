/*
 * Lists three lecture states; declared order gives COMPLETED ordinal 0.
 */
package com.cysaria.vldl.electric_scooter_license.model_classes

enum class EScooterLectureStates {
    COMPLETED, ACTIVE, DRAFT
}
