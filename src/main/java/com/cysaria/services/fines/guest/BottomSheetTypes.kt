/*
 * Five constants that say which bottom sheet kind is meant.
 */
package com.cysaria.services.fines.guest

enum class BottomSheetTypes {
    FineSources,
    PlateCategory,
    PlateCode,
    DrivingLicenceSource,
    FineSourceFineNoTab
}
