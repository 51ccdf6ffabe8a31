/*
 * Links a nationality code to an optional NationalityName holding en and ar strings.
 */
package com.cysaria.common.dao.vldl.eScooter

data class NationalityPermitInfo(
    val code: String = "",
    val name: NationalityName? = null
)
