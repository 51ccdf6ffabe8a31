/*
 * Replaces the whole string set under NOL_CARD_ID with the given cards rather than adding to it.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeNolCards(cards: Set<String>) {
    set(RtaDataStore.NOL_CARD_ID, cards)
}
