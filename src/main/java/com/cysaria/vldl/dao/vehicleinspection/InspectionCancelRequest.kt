/*
 * Carries a single read-only application reference number, and nothing else.
 */
package com.cysaria.vldl.dao.vehicleinspection

data class InspectionCancelRequest(
    val applicationRefNo : String
    )
