/*
 * Declares seven step constants from REVIEW_APPLICATION to COMPLETED, with ordinals following that
 * order.
 */
package com.cysaria.services.common

enum class EScooterSteps(){
    REVIEW_APPLICATION,STEPS,GETTING_STARTED,THEORY_LECTURE,THEORY_TEST,TEST_RESULT,COMPLETED
}
