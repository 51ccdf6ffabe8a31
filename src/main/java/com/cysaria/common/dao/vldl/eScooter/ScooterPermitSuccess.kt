/*
 * Holds optional customer, permit and business-action parts of a successful permit result.
 */
package com.cysaria.common.dao.vldl.eScooter

data class ScooterPermitSuccess(

    val customerInfo: CustomerInfoSuccess? = null ,
    val permitInfo: PermitInfoSuccess? = null,
    val businessAction: String? = null

)
