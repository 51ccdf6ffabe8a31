/*
 * Lists the five kinds of vehicle lookup: categories, colors, years, makes and models.
 */
package com.cysaria.services.salik.activeTag.components

enum class VehicleLookUpTypes {

    Categories,
    Colors,
    Years,
    Makes,
    Models


}
