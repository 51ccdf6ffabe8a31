/*
 * Robolectric tests of the SDK's backend glue. Gson reads the response wrapper through a type
 * token, and ResourceReader hands a raw resource's stream to a callback. TimestampFormatter judges
 * expiry from the text it formats.
 */
package unnamed

import com.elterix.transit.rta.R
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TransitBackendResponseTest {
    /** The backend's answer is read into the SDK's wrapper: only respCode 00000 is a success. */
    @Test
    fun readsTheBackendWrapper() {
        val ok: TransitResponseWrapper<Any> = Gson().fromJson(
            "{\"respCode\":\"00000\",\"respMsg\":\"OK\",\"respData\":{\"balance\":\"12.50\"}}", AnyResponseTypeToken().type)
        assertTrue(ok.isSuccess)
        // With the Any type argument Gson reads respData as a map, and 12.50 stays a string
        // because it is quoted in the JSON.
        assertEquals("12.50", (ok.respData as Map<*, *>)["balance"])
        val rejected: TransitResponseWrapper<Any> = Gson().fromJson(
            "{\"respCode\":\"B3690\",\"respMsg\":\"key rejected\"}", AnyResponseTypeToken().type)
        assertFalse(rejected.isSuccess)
        assertEquals("key rejected", rejected.respMsg)
    }

    /** The SDK's bundled certificate is read from res/raw and its expiry checked as the client does. */
    @Test
    fun readsTheBundledCertificate() {
        var cert: X509Certificate? = null
        // The certificate is set only inside the block, so a null afterwards means readRawResource
        // never ran the block.
        ResourceReader.readRawResource(RuntimeEnvironment.getApplication(), R.raw.ca_cert) {
            cert = CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
        }
        assertNotNull(cert)
        // Expiry is judged on the formatted text, so this covers formatTimestamp and isExpired
        // together: the bundled certificate must still be valid, while the epoch date must be
        // past.
        assertFalse(TimestampFormatter.isExpired(TimestampFormatter.formatTimestamp(cert!!.notAfter)))
        assertTrue(TimestampFormatter.isExpired(TimestampFormatter.formatTimestamp(Date(0))))
    }

    /** The SDK's R keeps the ids of the first commit's R.java (res/values/public_transit.xml). */
    @Test
    fun sdkResourcesKeepTheirIds() {
        assertEquals(0x7f120d3b, R.string.transit_sdk_error_request_null)
        assertEquals(0x7f110004, R.raw.cm_cert)
        assertEquals("The request must not be null.",
            RuntimeEnvironment.getApplication().getString(R.string.transit_sdk_error_request_null))
    }

    @Test
    fun anUnreadableExpiryIsNotExpired() {
        // A date in a form isExpired cannot read, such as 31/12/2020, or a null date counts as not
        // expired rather than throwing.
        assertFalse(TimestampFormatter.isExpired("31/12/2020"))
        assertFalse(TimestampFormatter.isExpired(null))
    }
}
