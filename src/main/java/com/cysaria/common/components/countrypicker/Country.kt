/*
 * Holds one country's name, code, phone prefix and flag resource.
 */
package com.cysaria.common.components.countrypicker

class Country(
    val name: String, val nameCode: String, val phoneCode: String, val flag: Int
)
