/*
 * Photo approval state, carried as an optional field of the stepper screen extra.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper

enum class PhotoChangeEnum {
    PHOTO_APPROVED, PHOTO_REJECTED
}
