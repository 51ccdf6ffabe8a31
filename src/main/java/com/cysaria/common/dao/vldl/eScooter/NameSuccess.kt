/*
 * Pairs an en and an ar string, both null unless supplied.
 */
package com.cysaria.common.dao.vldl.eScooter

data class NameSuccess(
    val en: String? = null,
    val ar: String? = null
)
