package com.cysaria.parking.dao.parking

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads a JSON array of multi-story zones, by default the sample zones of MultiStoryZoneResponse.kt.
 */
fun getMultiStoryZoneResponseFromJson(
    json: String = Gson().toJson(listOf(response1, response2))
): List<MultiStoryZoneResponse> =
    Gson().fromJson(json, object : TypeToken<List<MultiStoryZoneResponse>>() {}.type)
