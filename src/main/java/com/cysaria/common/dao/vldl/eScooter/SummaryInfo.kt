/*
 * Bundles rtaUnifiedNo, birthdate, mobile and email, each optional and null by default.
 */
package com.cysaria.common.dao.vldl.eScooter

data class SummaryInfo(

     val rtaUnifiedNo: Long? = null ,
     val birthdate: String? = null ,
     val mobile: String? = null ,
     val email: String? = null

)
