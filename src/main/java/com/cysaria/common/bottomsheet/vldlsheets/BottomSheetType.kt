/*
 * Enumerates fifteen fixed bottom-sheet kinds; ordinals follow declaration order, so reordering
 * the constants changes their ordinal values.
 */
package com.cysaria.common.bottomsheet.vldlsheets

enum class BottomSheetType {
    Info, Violation, Error, ExpiredLicense, UnlinkedTrafficFile, SignInWithUAEPass,
    NoVehicleToRenew, NoVehicleToReplace, ExpiredVehicleLicense, NotExpiredDriverLicense,
    VehicleViolation, InternationDiverLicense, VehicleRegistrationInspectionInsurance,
    CancelVehicleRegistrationJourney, RenewVehicle
}
