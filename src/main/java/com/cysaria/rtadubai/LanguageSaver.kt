/*
 * Sets each emitted string as the language on the UserManager singleton.
 */
package com.cysaria.rtadubai

import android.util.Log
import com.cysaria.common.manager.usermanager.UserManager
import kotlinx.coroutines.flow.FlowCollector

object LanguageSaver : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Logs each value at error level before storing it.
        Log.e("language", value.toString())
        UserManager.getInstance().language = value
    }
}
