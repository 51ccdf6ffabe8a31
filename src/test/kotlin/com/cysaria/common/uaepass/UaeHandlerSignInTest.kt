package com.cysaria.common.uaepass

import ae.belvatro.libraryuaepass.UAEPassController
import ae.belvatro.libraryuaepass.business.profile.model.ProfileModel
import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Signing in with UAE PASS from a screen: the handler asks the sign-in service for an access code
 * and hands it to the screen; reading the profile gives the person's Emirates ID and UUID. A
 * cancelled sign-in hands nothing on.
 */
@RunWith(RobolectricTestRunner::class)
class UaeHandlerSignInTest {

    @After
    fun signOut() {
        UAEPassController.signedInUser = null
    }

    @Test
    fun signInGivesTheCodeAndTheProfileAndCancelGivesNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val codes = mutableListOf<String>()
        val profiles = mutableListOf<Pair<String, String>>()
        val handler = UaeHandler(
            uaePassRequiredData = UAEPassRequiredData("client", "secret", "https://app.example/uaepass", 0),
            activity = activity,
            onProfileCallBack = { idCard, uuid -> profiles += idCard to uuid },
            onAccessCodeReturnedCallBack = { codes += it }
        )

        UAEPassController.signedInUser = ProfileModel(uuid = "U-1", idn = "784-1990-1234567-1")
        handler.codeUaePass()
        handler.profileUaePass()

        assertEquals(1, codes.size)
        assertTrue(codes.single().isNotEmpty())
        assertEquals(listOf("784-1990-1234567-1" to "U-1"), profiles)

        UAEPassController.signedInUser = null
        handler.codeUaePass()
        assertEquals(1, codes.size)
    }
}
