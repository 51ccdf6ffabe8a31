/*
 * Identifies a card by generation number, numeric id and tag id.
 */
package com.cysaria.common.dao.nol

data class CardKeyResponse(
    var cardGenNumber: Int? = null,
    var cardId: Long? = null,
    var tagId: String? = ""
)
