package com.cysaria.rtadubai.widgets

import android.os.Looper
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import com.cysaria.navigation.NolDirection
import com.cysaria.rtadubai.MainActivity
import com.cysaria.rtadubai.RTAOneApplication
import com.cysaria.rtadubai.bindRoomInvalidationService
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import standin.backend.BackendStandIn

/** A widget's tap starts MainActivity with its WidgetAction; once the splash has gone, MainActivity opens the screen that it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RTAOneApplication::class)
class WidgetStartTest {
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun backend() {
        BackendStandIn.shared()
        bindRoomInvalidationService()
    }

    @After
    fun end() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMahboubAiWidgetsNolTileOpensTheNolTopUp() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            MahboubAiAction().onAction(app, object : GlanceId {}, actionParametersOf(ActionParameters.Key<Int>(AppWidgetCommonUi.mahboub_key) to 3))
        }
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity)
        val activity = controller.setup().get()
        val until = System.currentTimeMillis() + 30_000
        while (activity.mainViewModel.currentRoute != NolDirection.topUpNol.destination && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        assertEquals(NolDirection.topUpNol.destination, activity.mainViewModel.currentRoute)
    }
}
