package com.cysaria.vldl.plates.constants.transferServiceConstants

/** The steps of signing a plate transfer's documents. */
enum class SingingSteps {
    READY_TO_SIGNING,
    CONFIRM_SIGNING,
    WAITING_FOR_SIGNING,
    SIGNING_COMPLETED
}
