package com.cysaria.common.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// One preferences file for the app, shared by every RtaDataStore (a DataStore must be single per file).
private val Context.rtaPreferences: DataStore<Preferences> by preferencesDataStore(name = "rta_one_preferences")

/** The app's preferences DataStore that RtaDataStore reads and edits. */
fun getDataStore(context: Context): DataStore<Preferences> = OffMainDataStore(context.applicationContext.rtaPreferences)

// DataStore runs an edit's transform in the caller's context; a view model edits from the main thread, and a transform
// left queued there would hold every later edit. Edits run their transform off the main thread.
private class OffMainDataStore(private val store: DataStore<Preferences>) : DataStore<Preferences> by store {
    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
        withContext(Dispatchers.IO) { store.updateData(transform) }
}

@JvmField internal val gson = com.google.gson.Gson()

/** The Gson that RtaDataStore writes and reads its JSON values with. */
fun getGson(): com.google.gson.Gson = gson

/** Reads json as a T, generic types included (List<X> and the like). */
inline fun <reified T> com.google.gson.Gson.fromJson(json: String): T =
    fromJson(json, object : com.google.gson.reflect.TypeToken<T>() {}.type)
