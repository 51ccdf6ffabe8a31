package com.elterix.transit.rta

/**
 * Whether a nol card is a plastic card read by NFC or a digital card held by the account. The
 * backend sends the constant's name; the screens show or pass on name.
 */
enum class TransitCardMediaType {
    DIGITAL,
    PHYSICAL
}
