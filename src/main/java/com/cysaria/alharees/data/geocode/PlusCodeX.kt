package com.cysaria.alharees.data.geocode

//TODO: remove as this is a duplicate of PlusCode data class
data class PlusCodeX(
    val compound_code: String,
    val global_code: String
)
