/*
 * Holds three integer tab values, defaulting to 0, 1 and 2, beside a list of strings.
 */
package com.cysaria.services.fines.pay_public_fines.fine_detail_view

data class SearchFinesTabs(
    val fineNumber:Int=0,
    val emiratesId:Int = 1,
    val passportNumber:Int = 2,
    val list:List<String>)
