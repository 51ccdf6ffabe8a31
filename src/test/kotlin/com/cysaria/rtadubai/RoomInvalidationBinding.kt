package com.cysaria.rtadubai

import android.content.ComponentName
import android.content.Intent
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's database (rtadubai/di/DbModule) enables Room's multi-instance invalidation, which binds Room's
 * MultiInstanceInvalidationService; Robolectric answers a bind only with a binder given to it (else with nulls, which
 * Room's connection refuses), so the service is set up here as Android would start it in the app's process.
 */
@OptIn(ExperimentalRoomApi::class)
fun bindRoomInvalidationService() {
    val app = RuntimeEnvironment.getApplication()
    val service = ComponentName(app, MultiInstanceInvalidationService::class.java)
    val binder = Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent().setComponent(service))
    shadowOf(app).setComponentNameAndServiceForBindService(service, binder)
}
