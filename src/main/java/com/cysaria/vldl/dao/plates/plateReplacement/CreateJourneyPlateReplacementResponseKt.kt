/*
 * Defines one fixed NocDetails value at top level, reached from Java as
 * CreateJourneyPlateReplacementResponseKt.
 */
@file:JvmName("CreateJourneyPlateReplacementResponseKt")

package com.cysaria.vldl.dao.plates.plateReplacement

val dummyNocDetails = NocDetails(
    costPriceAEDNumber = 12345,
    expiryDate = "2024-11-21",
    issueDate = "2025-11-21",
    nocType = 1,
    referenceNumber = "NOC-REF-123",
    trafficFileNumber = 98765
)
