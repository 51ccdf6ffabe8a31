/*
 * Maps each step status to the drawable resource id that StepIconIndicator shows for it.
 */
package com.cysaria.common.components.stepperNew

import com.cysaria.common.R

enum class StepState(val icon: Int) {
    SUCCESS(R.drawable.ic_success_10dp),
    ERROR(R.drawable.ic_error_failure_10dp),
    INFO(R.drawable.ic_info_blue_10dp),
    WARNING(R.drawable.ic_warning_yellow_10dp)
}
