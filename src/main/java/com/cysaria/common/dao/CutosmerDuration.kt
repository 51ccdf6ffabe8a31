/*
 * Plain data holder for one duration option, with its description, localized description, fee
 * fields and ID; every field is nullable and defaults to null.
 */
package com.cysaria.common.dao

data class CutosmerDuration (
    val durationDesc: String? = null,
    val durationDescLang: String? = null,
    val durationFees: String? = null,
    val durationID: String? = null,
    val innovationDirhamfees: Int? = null,
    val knowledgeDirhamfees: Int? = null
)
