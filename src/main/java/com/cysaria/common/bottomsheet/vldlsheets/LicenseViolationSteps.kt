/*
 * Enum that pairs each violation step with a string resource id held in title; declaration order
 * fixes ordinals and the order of values().
 */
package com.cysaria.common.bottomsheet.vldlsheets

import com.cysaria.common.R

enum class LicenseViolationSteps(val title: Int) {
    VehicleInsurance(R.string.vehicle_insurance_text),
    VehicleInspection(R.string.vehicle_inspection_text),
    Violations(R.string.clear_your_violations_text), Fines(R.string.clear_your_total_fines_text),
    EyeTest(R.string.eye_test_violation_text)
}
