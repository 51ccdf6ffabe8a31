/*
 * Apply flow steps in order, each holding its one-based step number.
 */
package com.cysaria.parking.utils

enum class ApplyPodSteps(val step: Int) {
    UploadDocuments(1),
    SelectMainVehicle(2),
    SelectAdditionalVehicle(3),
    ReviewApplication(4),
    ContactDetails(5),
}
