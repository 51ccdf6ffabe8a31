/*
 * Seven steps in declared order, ordinals 0 for REVIEW_APPLICATION to 6 for COMPLETED.
 */
package com.cysaria.vldl.electric_scooter_license.model_classes

enum class EScooterSteps {
    REVIEW_APPLICATION, STEPS, GETTING_STARTED, THEORY_LECTURE, THEORY_TEST, TEST_RESULT, COMPLETED
}
