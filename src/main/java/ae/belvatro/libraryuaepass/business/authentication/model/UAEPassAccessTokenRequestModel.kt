/*
 * Collects one sign-in request's values; createURL reads redirectUrl, clientId, responseType,
 * state, scope, acrValues and the locale code. Only environment has a default, so every other
 * value must be supplied.
 */
package ae.belvatro.libraryuaepass.business.authentication.model

import ae.belvatro.libraryuaepass.business.Environment
import ae.belvatro.libraryuaepass.business.Language

data class UAEPassAccessTokenRequestModel(
        var environment: Environment = Environment.PRODUCTION,
        var clientId: String,
        var clientSecret: String,
        var scheme: String,
        var failureHost: String,
        var successHost: String,
        var redirectUrl: String,
        var scope: String,
        var responseType: String,
        var acrValues: String,
        var state: String,
        var locale: Language
)
