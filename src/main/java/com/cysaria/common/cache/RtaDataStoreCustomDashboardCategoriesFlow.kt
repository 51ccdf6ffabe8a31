package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import com.google.gson.reflect.TypeToken
import com.cysaria.common.dao.CategoryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the customised dashboard categories, parsed from the stored
 * JSON via Gson; emits null when nothing or only blank text is stored.
 */
class RtaDataStoreCustomDashboardCategoriesFlow(
    private val flow: Flow<Preferences>
) : Flow<List<CategoryItem>?> {
    override suspend fun collect(collector: FlowCollector<List<CategoryItem>?>) {
        flow.collect { preferences ->
            val json = preferences[RtaDataStore.CUSTOM_DASHBOARD_CATEGORIES]
            // The TypeToken keeps the List<CategoryItem> element type for Gson; blank or missing
            // text skips parsing and yields null, while malformed JSON throws out of collect.
            val value = if (json.isNullOrBlank()) null else getGson().fromJson<List<CategoryItem>>(
                json,
                object : TypeToken<List<CategoryItem>>() {}.type
            )
            // null here means nothing stored, not an empty list.
            collector.emit(value)
        }
    }
}
