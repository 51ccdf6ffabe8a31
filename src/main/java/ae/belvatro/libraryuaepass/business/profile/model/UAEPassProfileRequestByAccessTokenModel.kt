package ae.belvatro.libraryuaepass.business.profile.model

import ae.belvatro.libraryuaepass.business.Environment

/**
 * Profile request made with an access token already held, so no client secret or redirect values
 * are carried. Only environment has a default, so clientId, accessToken and state must be given by
 * name or position when constructing it.
 */
data class UAEPassProfileRequestByAccessTokenModel(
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
     *    accessToken value.
     * */
    var accessToken: String,
    /**
     *    Any value you need to retrieve after the URL redirection
     * */
    var state: String
)
