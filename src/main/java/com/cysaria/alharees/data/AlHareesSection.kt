/*
 * Names the parts of a complaint record, plus a None value.
 */
package com.cysaria.alharees.data

enum class AlHareesSection() {
    ComplaintSection,
    ReporterParty,
    ComplaintIndicator,
    Witness,
    SupportingDocument,
    None
}
