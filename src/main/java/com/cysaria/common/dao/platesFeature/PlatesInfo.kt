/*
 * Holds one plate record as an immutable value whose fields are all nullable and default to null,
 * so callers may set any subset by name.
 */
package com.cysaria.common.dao.platesFeature

import java.io.Serializable

/**
 * Dates and amount stay raw strings that are never parsed here; Serializable works because every
 * field is Int or String.
 */
data class PlatesInfo(
    val id: Int? = null,
    val plateNo: String? = null,
    val plateCharacter: String? = null,
    val plateCategory: String? = null,
    val referenceCode: String? = null,
    val numberPlateStatus: String? = null,
    val metalPlateStatus: String? = null,
    val purchaseDate: String? = null,
    val activePhase: String? = null,
    val plateCategoryCode: String? = null,
    val plateTypeCode: String? = null,
    val expiryReservedDate: String? = null,
    val requestedDate: String? = null,
    val auctionDate: String? = null,
    val amount: String? = null,
    val pprTrfId: Int? = null
): Serializable
