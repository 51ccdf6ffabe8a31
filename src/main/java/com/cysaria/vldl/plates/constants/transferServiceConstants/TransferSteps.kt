package com.cysaria.vldl.plates.constants.transferServiceConstants

/** The steps of a plate transfer: owned plates (buyer, confirm, signing) and reserved plates (receiver, RTA approval). */
enum class TransferSteps {
    CONFIRM_BUYER,
    CONFIRM_PLATE_TRANSFER,
    WAITING_FOR_SIGNING,
    RECEIVER_DETAILS,
    RTA_APPROVAL
}
