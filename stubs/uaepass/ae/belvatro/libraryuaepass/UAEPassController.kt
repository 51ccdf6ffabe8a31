// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass

import ae.belvatro.libraryuaepass.business.authentication.model.UAEPassAccessTokenRequestModel
import ae.belvatro.libraryuaepass.business.documentsigning.model.UAEPassDocumentSigningRequestModel
import ae.belvatro.libraryuaepass.business.profile.model.ProfileModel
import ae.belvatro.libraryuaepass.business.profile.model.UAEPassProfileRequestModel
import android.content.Context
import android.net.Uri
import java.util.UUID

/**
 * The SDK's entry point. The real SDK opens the UAE PASS app or its web page and learns the outcome
 * from the redirect that the app hands to [resume]. This stand-in is that sign-in service: the
 * person who signs in is [signedInUser] (null: the person cancels), and the service answers at once
 * with the redirect to the success or failure host, which goes through [resume] as the real one would.
 */
object UAEPassController {

    /** The person signed in at the stand-in service; null means the sign-in is cancelled. */
    @JvmStatic
    var signedInUser: ProfileModel? = null

    private class Pending(val scheme: String, val successHost: String, val failureHost: String,
                          val state: String, val onCode: (String?, String?) -> Unit)

    private var pending: Pending? = null
    private val issuedCodes = HashMap<String, ProfileModel>()

    @JvmStatic
    fun getAccessCode(context: Context, requestModel: UAEPassAccessTokenRequestModel, callback: UAEPassAccessCodeCallback) {
        authorize(requestModel.scheme, requestModel.successHost, requestModel.failureHost, requestModel.state) { code, error ->
            callback.getAccessCode(code, error)
        }
    }

    @JvmStatic
    fun getUserProfile(context: Context, requestModel: UAEPassProfileRequestModel, callback: UAEPassProfileCallback) {
        authorize(requestModel.scheme, requestModel.successHost, requestModel.failureHost, requestModel.state) { code, error ->
            val profile = code?.let { issuedCodes.remove(it) }
            if (profile == null) callback.getProfile(null, requestModel.state, error ?: "invalid_grant")
            else callback.getProfile(profile, requestModel.state, null)
        }
    }

    @JvmStatic
    fun signDocument(context: Context, requestModel: UAEPassDocumentSigningRequestModel, callback: UAEPassDocumentSigningCallback) {
        authorize(requestModel.scheme, requestModel.successHost, requestModel.failureHost, UUID.randomUUID().toString()) { code, error ->
            if (code == null || !requestModel.document.isFile) {
                callback.getDocumentUrl(null, null, error ?: "document not found")
            } else {
                issuedCodes.remove(code)
                callback.getDocumentUrl(UUID.randomUUID().toString(), requestModel.document.toURI().toString(), null)
            }
        }
    }

    /** Takes the redirect back from the sign-in service; a URL that is not the pending request's is ignored. */
    @JvmStatic
    fun resume(url: String?) {
        val request = pending ?: return
        val uri = url?.let { Uri.parse(it) } ?: return
        if (uri.scheme != request.scheme || uri.getQueryParameter("state") != request.state) return
        pending = null
        when (uri.host) {
            request.successHost -> request.onCode(uri.getQueryParameter("code"), null)
            request.failureHost -> request.onCode(null, uri.getQueryParameter("error") ?: "access_denied")
            else -> pending = request
        }
    }

    private fun authorize(scheme: String, successHost: String, failureHost: String, state: String,
                          onCode: (String?, String?) -> Unit) {
        pending = Pending(scheme, successHost, failureHost, state, onCode)
        val user = signedInUser
        val redirect = if (user != null) {
            val code = UUID.randomUUID().toString().replace("-", "")
            issuedCodes[code] = user
            "$scheme://$successHost?code=$code&state=" + Uri.encode(state)
        } else {
            "$scheme://$failureHost?error=cancelled&state=" + Uri.encode(state)
        }
        resume(redirect)
    }
}
