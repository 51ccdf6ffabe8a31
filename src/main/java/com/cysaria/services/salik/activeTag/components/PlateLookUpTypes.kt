/*
 * Lists the four kinds of plate lookup: country, emirate, category and plate code.
 */
package com.cysaria.services.salik.activeTag.components

enum class PlateLookUpTypes {
    Country,
    Emirate,
    Category,
    PlateCode
}
