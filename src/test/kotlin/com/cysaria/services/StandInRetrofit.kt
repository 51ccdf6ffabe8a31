package com.cysaria.services

import com.cysaria.network.standInRetrofit

/** A Retrofit service of the services part on the backend stand-in (see com.cysaria.network.standInRetrofit). */
object StandInRetrofit {
    fun <T> create(type: Class<T>): T = standInRetrofit().create(type)
}
