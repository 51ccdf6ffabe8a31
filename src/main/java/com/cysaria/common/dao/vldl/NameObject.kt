/*
 * Pairs one text in Arabic and English; both must be given.
 */
package com.cysaria.common.dao.vldl

data class NameObject(
    var ar: String,
    var en: String
)
