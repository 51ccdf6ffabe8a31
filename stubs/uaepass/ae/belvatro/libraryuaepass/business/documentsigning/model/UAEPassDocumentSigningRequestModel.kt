// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass.business.documentsigning.model

import ae.belvatro.libraryuaepass.business.Environment
import ae.belvatro.libraryuaepass.business.Language
import java.io.File

/** A request to sign one PDF document with the signing parameters read by the caller. */
data class UAEPassDocumentSigningRequestModel(
    var environment: Environment = Environment.PRODUCTION,
    var clientId: String,
    var clientSecret: String,
    var scheme: String,
    var failureHost: String,
    var successHost: String,
    var redirectUrl: String,
    var documentSigningParams: DocumentSigningRequestParams,
    var document: File,
    var language: Language
)
