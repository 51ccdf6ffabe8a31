package com.cysaria.common.moshi

/**
 * Implemented by enums that expose the name used for each entry in JSON.
 */

interface SafeEnumJson {

    /**
     * Each implementing enum entry supplies its own JSON name, which may differ from the Kotlin
     * entry name.
     */
    val enumJsonName: String
}
