package com.cysaria.common.repository

import com.google.gson.Gson
import com.cysaria.common.dao.GetPodPermitsCardsResponse

// Maps the untyped response body onto the typed model by round-tripping it through JSON.
internal fun convertPodPermitsFlowRequest(value: Any?): GetPodPermitsCardsResponse {
    // Declared non-null, but Gson returns null for a null value, which Kotlin only checks once a
    // caller uses it.
    val gson = Gson()
    return gson.fromJson(gson.toJson(value, Map::class.java), GetPodPermitsCardsResponse::class.java)
}
