package com.cysaria.rtadubai.otherProjectScreens.alharesPortait

import android.app.ActivityManager
import android.content.ComponentName
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Al Harees (older app): its tabs are labelled, and the new report marks the "submitted before" fields required. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class HaresPortraitTest {

    private lateinit var screen: ActivityController<HaresPortrait>

    @After
    fun end() {
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theNewReportTabShowsItsRequiredSubmittedFields() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(ActivityManager.RunningTaskInfo().apply {
            topActivity = ComponentName(app, HaresPortrait::class.java)
        }))
        screen = Robolectric.buildActivity(HaresPortrait::class.java).setup()
        ShadowLooper.idleMainLooper()
        val hares = screen.get()
        assertEquals(app.getString(R.string.hares_new_report), hares.findViewById<TextView>(R.id.newreport)!!.text.toString())
        assertEquals(app.getString(R.string.hares_submitted_to) + " *", hares.findViewById<TextView>(R.id.submited_to)!!.text.toString())
    }
}
