/*
 * Calls AuthenticationService and ForgotService directly, with no view model, on standInRetrofit
 * against AccountEndpoints. The users are reset at construction and after each test. The login
 * test stores the same hash the app would send, and checks that a different password gets a 401.
 */
package com.cysaria.network

import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.dao.UserRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.AccountEndpoints
import standin.backend.BackendStandIn

/**
 * Logging in and recovering a username through the app's services, on a Retrofit built as CreateAccountApiModule
 * builds it (Moshi with KotlinJsonAdapterFactory, the code's base URL, the pinned certificate), against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountServicesTest {
    private val accounts = BackendStandIn.shared().part(AccountEndpoints::class.java).apply { reset() }

    @After
    fun clear() = accounts.reset()

    @Test
    fun logInWithUsernameAndPassword() = runBlocking {
        // The backend compares the stored string with the one sent, so the stored password is the
        // hash itself, keyed by the username.
        val sent = encryptPasswordWithHashSHA1(generateKey("ahmed.k"), "Secret1!")
        accounts.addUser("ahmed.k", sent, "Ahmed", "ahmed@mail.example", "971501234567")
        val service = standInRetrofit().create(AuthenticationService::class.java)

        val ok = service.authenticateUser(UserRequest("ahmed.k", sent))
        assertTrue(ok.isSuccessful)
        assertEquals("Ahmed", ok.body()!!.profile!!.firstName)
        assertFalse(ok.body()!!.jwtToken.isNullOrEmpty())

        // The same key with a different password gives a different hash, so the login is refused.
        val wrong = service.authenticateUser(UserRequest("ahmed.k", encryptPasswordWithHashSHA1(generateKey("ahmed.k"), "Secret2!")))
        assertEquals(401, wrong.code())
    }

    @Test
    fun forgottenUsernameIsFoundByEmail() = runBlocking {
        accounts.addUser("ahmed.k", "x", "Ahmed", "ahmed@mail.example", "971501234567")
        // "EMAIL" picks the email lookup; the result lists every username on that address.
        val found = standInRetrofit().create(ForgotService::class.java).getUsernameByEmail("ahmed@mail.example", "EMAIL")
        assertEquals(listOf("ahmed.k"), found.body()!!.usernames)
    }
}
