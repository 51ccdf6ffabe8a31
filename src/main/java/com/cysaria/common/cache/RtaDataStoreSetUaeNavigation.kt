/*
 * Writes the given name string under UAE_NAVIGATION, overwriting any earlier value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeUaeNavigation(name: String){
    set(RtaDataStore.UAE_NAVIGATION, name)
}
