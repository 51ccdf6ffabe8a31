/*
 * Writes the result string under RtaDataStore.EScooter_Test_Result, overwriting any stored result.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setEScooterExamResult(
    result: String,
) {
    this[RtaDataStore.EScooter_Test_Result] = result
}
