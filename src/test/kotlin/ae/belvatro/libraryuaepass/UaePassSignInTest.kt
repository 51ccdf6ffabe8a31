/*
 * Loads the production UAE PASS configuration through the SDK and checks that the authorize URL
 * built from a request model agrees with it. The URL must start with the loaded authorization
 * endpoint, followed by redirect_uri and client_id, and end with the Arabic UI locale. The
 * configuration is read right after getConfiguration returns, so the test needs the callback to
 * have run by then.
 */
package ae.belvatro.libraryuaepass

import ae.belvatro.libraryuaepass.business.Environment
import ae.belvatro.libraryuaepass.business.Language
import ae.belvatro.libraryuaepass.business.authentication.UAEPassAuthenticationBusiness
import ae.belvatro.libraryuaepass.business.authentication.model.UAEPassAccessTokenRequestModel
import ae.belvatro.libraryuaepass.business.authentication.model.UAEPassConfigurationModel
import ae.belvatro.libraryuaepass.business.configuration.UAEPassConfigurationBusiness
import ae.belvatro.libraryuaepass.network.model.SDGResponse
import ae.belvatro.libraryuaepass.network.model.SDGResponseCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing in with UAE PASS through the SDK's own code: configuration, and the authorize URL. */
@RunWith(RobolectricTestRunner::class)
class UaePassSignInTest {
    /**
     * redirectUrl, clientId and locale (AR) are the three values the URL assertions look for.
     */
    private val request = UAEPassAccessTokenRequestModel(
        environment = Environment.PRODUCTION, clientId = "client", clientSecret = "secret", scheme = "rtaone",
        failureHost = "failure", successHost = "success", redirectUrl = "rtaone://success", scope = "urn:uae:digitalid:profile",
        responseType = "code", acrValues = "urn:safelayer:tws:policies:authentication:level:low", state = "s1", locale = Language.AR
    )

    @Test
    fun authorizeUrlUsesTheLoadedConfiguration() {
        var config: SDGResponse<UAEPassConfigurationModel>? = null
        UAEPassConfigurationBusiness(Environment.PRODUCTION).getConfiguration("client", object : SDGResponseCallback<UAEPassConfigurationModel> {
            override fun onResponse(response: SDGResponse<UAEPassConfigurationModel>) { config = response }
        })
        // If the callback had not run yet, config!! throws here and the test fails before any URL
        // is built.
        assertEquals("10", config!!.body!!.code)
        val url = UAEPassAuthenticationBusiness.createURL(Environment.PRODUCTION, request)
        // The URL is also passed as the assertion message, so a failure shows the URL that was
        // built.
        assertTrue(url, url.startsWith(config!!.body!!.authorizationEndpoint + "?redirect_uri=rtaone://success&client_id=client"))
        // Language.AR is expected to appear as ui_locales=ar at the very end of the URL.
        assertTrue(url, url.endsWith("&ui_locales=ar"))
    }
}
