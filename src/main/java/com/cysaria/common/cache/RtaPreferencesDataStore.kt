package com.cysaria.common.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// One preferences file for the app, shared by every RtaDataStore (a DataStore must be single per file).
private val Context.rtaPreferences: DataStore<Preferences> by preferencesDataStore(name = "rta_one_preferences")

/** The app's preferences DataStore that RtaDataStore reads and edits. */
fun getDataStore(context: Context): DataStore<Preferences> = context.applicationContext.rtaPreferences
