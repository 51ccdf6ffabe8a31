package com.cysaria.network

import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.dao.UserRequest
import com.cysaria.rtadubai.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.net.InetAddress
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.backend.AccountEndpoints
import standin.backend.BackendStandIn

/**
 * Logging in and recovering a username through the app's services, on a Retrofit built as CreateAccountApiModule
 * builds it (Moshi with KotlinJsonAdapterFactory, the code's base URL, the pinned certificate), against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountServicesTest {
    private val accounts = BackendStandIn.shared().part(AccountEndpoints::class.java).apply { reset() }

    private fun retrofit(): Retrofit {
        val pinned = RuntimeEnvironment.getApplication().resources.openRawResource(R.raw.mrtaae2024).use {
            CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
        }
        val trustManager = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
                if (chain?.get(0)?.publicKey != pinned.publicKey) throw CertificateException("not the pinned certificate")
            }
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
        val hosts = generateSequence(File("").absoluteFile) { it.parentFile }
            .map { File(it, "stubs/backend/hosts") }.first { it.isFile }
            .readLines().filter { it.isNotBlank() && !it.startsWith("#") }
            .map { it.trim().split(Regex("\\s+")) }.associate { it[1] to it[0] }
        val client = OkHttpClient.Builder().sslSocketFactory(ssl.socketFactory, trustManager).hostnameVerifier { _, _ -> true }
            .dns(object : Dns {
                override fun lookup(hostname: String) =
                    listOf(InetAddress.getByAddress(hostname, InetAddress.getByName(hosts.getValue(hostname)).address))
            }).build()
        return Retrofit.Builder().baseUrl("https://m.mobility.example:7443/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
    }

    @After
    fun clear() = accounts.reset()

    @Test
    fun logInWithUsernameAndPassword() = runBlocking {
        val sent = encryptPasswordWithHashSHA1(generateKey("ahmed.k"), "Secret1!")
        accounts.addUser("ahmed.k", sent, "Ahmed", "ahmed@mail.example", "971501234567")
        val service = retrofit().create(AuthenticationService::class.java)

        val ok = service.authenticateUser(UserRequest("ahmed.k", sent))
        assertTrue(ok.isSuccessful)
        assertEquals("Ahmed", ok.body()!!.profile!!.firstName)
        assertFalse(ok.body()!!.jwtToken.isNullOrEmpty())

        val wrong = service.authenticateUser(UserRequest("ahmed.k", encryptPasswordWithHashSHA1(generateKey("ahmed.k"), "Secret2!")))
        assertEquals(401, wrong.code())
    }

    @Test
    fun forgottenUsernameIsFoundByEmail() = runBlocking {
        accounts.addUser("ahmed.k", "x", "Ahmed", "ahmed@mail.example", "971501234567")
        val found = retrofit().create(ForgotService::class.java).getUsernameByEmail("ahmed@mail.example", "EMAIL")
        assertEquals(listOf("ahmed.k"), found.body()!!.usernames)
    }
}
