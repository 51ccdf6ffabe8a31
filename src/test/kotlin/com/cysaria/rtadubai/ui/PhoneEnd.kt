package com.cysaria.rtadubai.ui

import com.cysaria.rtadubai.WatchTestRunner
import com.cysaria.rtadubai.services.WearMessageListenerService
import com.google.android.gms.wearable.MessageEvent
import com.google.gson.Gson
import org.robolectric.Robolectric

/**
 * A plain stand-in for the phone at the other end of the Wearable data layer: it sends a message the
 * way the older app's WatchAPIConnector.sendMessage does (the object as Gson JSON, its bytes, under
 * a path) and the data layer hands it to the watch's WearMessageListenerService.
 */
class PhoneEnd {
    private val listener = Robolectric.buildService(WearMessageListenerService::class.java).create().get()

    fun send(path: String, payload: Any) {
        val data = Gson().toJson(payload).toByteArray()
        listener.onMessageReceived(object : MessageEvent {
            override fun getRequestId() = 0
            override fun getPath() = path
            override fun getSourceNodeId() = "phone"
            override fun getData() = data
        })
    }
}
