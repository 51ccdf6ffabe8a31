/*
 * The five vehicle attributes a selection list sheet can be opened for.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

enum class VehicleDetailStringListType{
    Category, Model, Make, Color, Year
}
