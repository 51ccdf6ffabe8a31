/*
 * Wraps the JSON array under FineViolationClauses; the list is non-null, so the generated adapter
 * rejects a missing or null key.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViolationClauses(
    @Json(name = "FineViolationClauses") val fineViolationClauses: List<FineViolationClause>
)
