/*
 * Puts a signed-in user's details into the default shared preferences, sets the static
 * RTA.loggedin flag and starts RTA_Chating. It then reads the name, email and phone query
 * parameters from the WebView's last loaded URL. end() tears the screen down and clears the flag,
 * so later tests start signed out.
 */
package com.cysaria.rtadubai.otherProjectScreens.chat

import android.net.Uri
import android.preference.PreferenceManager
import android.webkit.WebView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.onTop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Live chat (older app): a signed-in user's details reach the chat page as they are. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class RTA_ChatingTest {

    private lateinit var screen: ActivityController<RTA_Chating>

    @After
    fun end() {
        screen.pause().stop().destroy()
        RTA.loggedin = false
    }

    @Test
    fun aSignedInUsersDetailsReachTheChatAsTheyAre() {
        // commit() writes synchronously, so the values are stored before the screen starts and
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("user_id", "sara+rta@mail.example").putString("userName_en", "Sara").putString("lastName_en", "Al Ali")
            .putString("mobile", "971500000002").commit()
        RTA.loggedin = true
        screen = onTop(RTA_Chating::class.java)
        val page = Uri.parse(shadowOf(screen.get().findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl)
        // The expected name is the first and last name joined by a space. The plus sign in the
        // email must come back unchanged.
        assertEquals(listOf("Sara Al Ali", "sara+rta@mail.example", "971500000002"),
            listOf(page.getQueryParameter("name"), page.getQueryParameter("email"), page.getQueryParameter("phone")))
    }
}
