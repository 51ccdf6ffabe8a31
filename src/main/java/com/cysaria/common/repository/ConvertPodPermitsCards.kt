package com.cysaria.common.repository

import com.google.gson.Gson
import com.cysaria.common.dao.GetPodPermitsCardsResponse

// Maps the untyped response body onto the typed model by round-tripping it through JSON.
internal fun convertPodPermitsCards(value: Any?): GetPodPermitsCardsResponse? {
    // Serialising with Map as the declared type assumes the body parsed into a map-shaped JSON
    // object.
    val gson = Gson()
    return gson.fromJson(
        gson.toJson(value, Map::class.java),
        GetPodPermitsCardsResponse::class.java
    )
}
