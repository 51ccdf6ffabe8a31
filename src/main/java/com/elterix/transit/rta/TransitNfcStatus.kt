package com.elterix.transit.rta

/**
 * The device's NFC state as NfcHelper reports it: on, off, or no adapter at all.
 */
enum class TransitNfcStatus {
    NFC_ENABLE,
    NFC_DISABLE,
    NFC_UNSUPPORTED
}
