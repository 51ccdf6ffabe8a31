package ae.belvatro.libraryuaepass.business.profile.model

import ae.belvatro.libraryuaepass.business.Environment
import ae.belvatro.libraryuaepass.business.Language

/**
 * Profile request that carries everything needed for the full redirect flow: client credentials,
 * the scheme and hosts of the returning URLs, and the internal request values. Only environment
 * has a default; every other field, including locale, must be supplied. All fields are var, so a
 * shared instance can be changed after it is built, and equals and hashCode follow those changes.
 */
data class UAEPassProfileRequestModel(
    /**
     *   Environment in which the integration is done.
     *
     *   default value is: PRODUCTION
     * */
    var environment: Environment = Environment.PRODUCTION,
    /**
     *   clientId is provided by UAE PASS or whatever identity federation who is integrated with
     *   UAE PASS to provide end to end authentication and authorization
     * */
    var clientId: String,
    /**
     *    clientSecret is provided by UAE PASS or whatever identity federation who is integrated with
     *    UAE PASS to provide end to end authentication and authorization
     * */
    var clientSecret: String,
    /**
     *    scheme is scheme of your returning url.
     *    example: if your url are myapp://success and myapp://failure
     *    scheme will be myapp.
     * */
    var scheme: String,
    /**
     *    failure host
     *    example: if your url are myapp://success and myapp://failure
     *    failure host will be failure.
     * */
    var failureHost: String,
    /**
     *    success host
     *    example: if your url are myapp://success and myapp://failure
     *    success host will be success.
     * */
    var successHost: String,
    /**
     *    redirectUrl internal value for successHost and failureHost, scheme.
     * */
    var redirectUrl: String,

    /**
     *   scope internal value.
     * */
    var scope: String,
    /**
     *   responseType internal value. DO NOT USE THIS VALUE.
     * */
    var responseType: String,

    /**
     *   acrValues internal value. DO NOT USE THIS VALUE.
     * */
    var acrValues: String,
    /**
     *    Any value you need to retrieve after the URL redirection
     * */
    var state: String,

    /**
     * Application language.
     * */
    var locale: Language
)
