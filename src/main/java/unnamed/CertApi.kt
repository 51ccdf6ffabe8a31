/*
 * Declares the certificate exchange calls, each returning an ApiCall typed by its response, plus a
 * log upload that returns nothing to the caller.
 */
package unnamed

import com.elterix.transit.rta.api.AppToken
import com.elterix.transit.rta.api.ExchangeCert
import com.elterix.transit.rta.api.Log
import com.elterix.transit.rta.api.SignedCert
import java.util.ArrayList

/**
 * Keeps the exact generic types in JVM signatures instead of wildcard types.
 */
@JvmSuppressWildcards
interface CertApi {

    fun submitEncryptedRandom(randomEncrypted: String, pathToBeEncrypted: String): ApiCall<Any>

    fun requestExchangeCert(certCMBase64: String, pathToBeEncrypted: String): ApiCall<ExchangeCert>

    fun requestSignedCert(csrBase64: String): ApiCall<SignedCert>

    fun fetchAppToken(): ApiCall<AppToken>

    fun uploadLogs(logs: ArrayList<Log>)
}
