/*
 * Two states, each carrying an apiValue string identical to its constant name.
 */
package com.cysaria.docs.ui_new.cards.model

enum class CertificateStatusEnum(val apiValue: String) {
    DOWNLOADABLE("DOWNLOADABLE"),
    PENDING("PENDING")
}
