/*
 * Defines the three grievance stepper steps and works out how to move between them. Each step has
 * a step number and a title resource for the step after it. Steps normally move one number forward
 * or back. For the SALIK fine type, SEARCH and APPLY link directly and DETAIL is skipped, and the
 * transition check then accepts only those two moves.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.stepper

import com.cysaria.common.R
import com.cysaria.services.finesGrievanceFeature.newRequest.start.FineTypeGMS

/**
 * nextStepTitleResId is a lambda that runs only when called. APPLY's returns null because no step
 * follows it.
 */
enum class GrievanceStepperStepEnum(
    val nextStepTitleResId: () -> Int?,
    val stepNumber: Int
) {
    SEARCH(
        nextStepTitleResId = { R.string.fine_details_step_title },
        stepNumber = 1,
    ),
    DETAIL(
        nextStepTitleResId = { R.string.apply_grievance_step_title },
        stepNumber = 2
    ),
    APPLY(
        nextStepTitleResId = { null },
        stepNumber = 3
    )
    ;

    companion object {
        fun getStepByNumber(number: Int): GrievanceStepperStepEnum? {
            return entries.find { it.stepNumber == number }
        }

        fun getNextStep(
            currentStep: GrievanceStepperStepEnum,
            fineType: FineTypeGMS?
        ): GrievanceStepperStepEnum? {
            // Special case for SALIK: SEARCH -> APPLY (skips DETAIL)
            if (fineType == FineTypeGMS.SALIK && currentStep == SEARCH) {
                return APPLY
            }
            // This looks up the next number, so DETAIL (2) gives APPLY (3), and APPLY gives null
            // because there is no step 4.
            return entries.find { it.stepNumber == currentStep.stepNumber + 1 }
        }

        fun getPreviousStep(
            currentStep: GrievanceStepperStepEnum,
            fineType: FineTypeGMS?
        ): GrievanceStepperStepEnum? {
            if (fineType == FineTypeGMS.SALIK && currentStep == APPLY) {
                return SEARCH
            }
            // From SEARCH this returns null, since no step has number 0.
            return entries.find { it.stepNumber == currentStep.stepNumber - 1 }
        }

        fun isValidStepTransition(
            from: GrievanceStepperStepEnum,
            to: GrievanceStepperStepEnum,
            fineType: FineTypeGMS?
        ): Boolean {
            // For SALIK, allow transitions as long as it conforms to the 2-step logic (1 -> 3, 3 -> 1)
            if (fineType == FineTypeGMS.SALIK) {
                // Under SALIK, SEARCH to DETAIL is rejected even though the numbers are one apart.
                return (from == SEARCH && to == APPLY) ||
                        (from == APPLY && to == SEARCH)
            }

            // Default: allow sequential forward and backward movement
            return to.stepNumber == from.stepNumber + 1 ||
                    to.stepNumber == from.stepNumber - 1
        }
    }
}
