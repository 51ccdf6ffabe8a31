package com.cysaria.vldl.plates.constants.transferServiceConstants

/** The two lists of the plate transfer screen. */
enum class PlateTransferScreen {
    PLATES_IN_PROGRESS,
    PLATES_TO_TRANSFER
}
