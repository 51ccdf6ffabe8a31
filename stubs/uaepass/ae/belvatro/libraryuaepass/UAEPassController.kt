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
 * The SDK's entry point. The real SDK opens the UAE PASS app or its web page; once the person answers
 * there, the UAE PASS app opens the app's link scheme://successHost (or failureHost), which the app
 * hands to [resume], and the SDK goes on to fetch the code. This stand-in is that sign-in service:
 * a person already signed in at it ([signedInUser]) approves at once; with nobody signed in, its page
 * waits for the person, whose answer is the app link (e.g. rtadubai://success from MainActivity).
 */
object UAEPassController {

    /** The person signed in at the stand-in service, who approves at once; null: the service's page waits for the person. */
    @JvmStatic
    var signedInUser: ProfileModel? = null

    /** Who signs in at the service's page when nobody was signed in before: one person a run, with a new UAE PASS id. */
    private val visitor by lazy {
        val digits = (1..8).map { (0..9).random() }.joinToString("")
        ProfileModel(uuid = UUID.randomUUID().toString(), idn = "784-1990-${digits.take(7)}-${digits.last()}",
            mobile = "97150${digits.take(7)}", email = "salem.rashed${digits.take(4)}@mail.example", userType = "SOP3",
            firstnameEN = "Salem", lastnameEN = "Rashed", fullnameEN = "Salem Rashed")
    }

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
            val profile = exchangeCode(code)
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
                exchangeCode(code)
                callback.getDocumentUrl(UUID.randomUUID().toString(), requestModel.document.toURI().toString(), null)
            }
        }
    }

    /**
     * Takes the app link back from the sign-in service (scheme://successHost or failureHost); a link
     * that is not the pending request's is ignored. Success issues the code for the person who signed in.
     */
    @JvmStatic
    fun resume(url: String?) {
        val request = pending ?: return
        val uri = url?.let { Uri.parse(it) } ?: return
        if (uri.scheme != request.scheme || (uri.getQueryParameter("state") ?: request.state) != request.state) return
        pending = null
        when (uri.host) {
            request.successHost -> request.onCode(issueCode(signedInUser ?: visitor), null)
            request.failureHost -> request.onCode(null, uri.getQueryParameter("error") ?: "access_denied")
            else -> pending = request
        }
    }

    /**
     * The service's token and userinfo endpoints as the app's backend calls them with a code that the
     * service issued: the person it was issued to, once (null: never issued or already used).
     */
    @JvmStatic
    fun exchangeCode(code: String?): ProfileModel? = code?.let { synchronized(issuedCodes) { issuedCodes.remove(it) } }

    private fun issueCode(person: ProfileModel): String {
        val code = UUID.randomUUID().toString().replace("-", "")
        synchronized(issuedCodes) { issuedCodes[code] = person }
        return code
    }

    private fun authorize(scheme: String, successHost: String, failureHost: String, state: String,
                          onCode: (String?, String?) -> Unit) {
        pending = Pending(scheme, successHost, failureHost, state, onCode)
        if (signedInUser != null) {
            resume("$scheme://$successHost")
        } else {
            println("UAE PASS stand-in: sign-in page open; the person answers with $scheme://$successHost or $scheme://$failureHost")
        }
    }
}
