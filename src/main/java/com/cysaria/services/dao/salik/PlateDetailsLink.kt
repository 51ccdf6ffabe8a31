/*
 * Mutable plate fields. Only plateEmirateId has no default and must be supplied.
 */
package com.cysaria.services.dao.salik

data class PlateDetailsLink (
    var plateCountryCode: String? ="",
    var plateEmirateId: Int,
    var plateCategoryId: String? ="",
    var plateNumber: String? ="",
    var plateCodeId: Int? = 0

)
