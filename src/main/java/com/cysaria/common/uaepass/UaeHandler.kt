/*
 * Wraps the UAE Pass library for three flows: getting an access code, fetching the user profile
 * and signing a document, plus clearing WebView cookies. Each request is built by one
 * UAEPassRequestModels instance made from the constructor data. Results leave only through the
 * constructor lambdas. The access-code and profile flows need a non-null activity. Signing loads
 * its parameters from an asset JSON file, adjusts the signature field for the buyer or seller,
 * then submits the file.
 */
package com.cysaria.common.uaepass

import ae.belvatro.libraryuaepass.UAEPassAccessCodeCallback
import ae.belvatro.libraryuaepass.UAEPassController
import ae.belvatro.libraryuaepass.UAEPassDocumentSigningCallback
import ae.belvatro.libraryuaepass.UAEPassProfileCallback
import ae.belvatro.libraryuaepass.business.documentsigning.model.DocumentSigningRequestParams
import ae.belvatro.libraryuaepass.business.documentsigning.model.RectangleBean
import ae.belvatro.libraryuaepass.business.profile.model.ProfileModel
import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.CookieManager
import android.widget.Toast
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.nio.charset.Charset

/**
 * The profile and signing lambdas default to no-ops, so those results are dropped unless the
 * caller passes handlers; the access-code handler has no default and must be given.
 */
class UaeHandler(
    uaePassRequiredData: UAEPassRequiredData,
    private val activity: Activity?,
    internal val onProfileCallBack: ((idCard: String, uuid: String) -> Unit) = { idCard, uuid -> },
    private val onAccessCodeReturnedCallBack: ((String) -> Unit),
    private val onDocumentSigned: ((Boolean, String?, String?) -> Unit) = { success, url, spId -> }
) {
    // Built once and shared by the access-code, profile and signing requests.
    private var uaePassRequestModels: UAEPassRequestModels = UAEPassRequestModels(uaePassRequiredData)

    fun codeUaePass() {
        // With no activity nothing is requested, and onAccessCodeReturnedCallBack never fires.
        if (activity == null) {
            return
        }
        UAEPassController.getAccessCode(
            activity, uaePassRequestModels.getAuthenticationRequestModel(activity),
            object : UAEPassAccessCodeCallback {
                override fun getAccessCode(accessCode: String?, error: String?) {
                    // The handler runs only when there is no error and a code is present; every
                    // other outcome is just logged, so the caller gets no signal.
                    if (error == null && accessCode != null) {
                        Log.d("access code : ", accessCode.toString())
                        onAccessCodeReturnedCallBack(accessCode)


                    } else {

                        Log.d("access code error : ", error.toString())

                    }

                }
            }
        )
    }

    // The y argument moves only the buyer's rectangle; for example, signDocument(f, ctx, true)
    // builds RectangleBean(70, 340, 50, 175). The seller branch ignores this rectangle.
    fun signDocument(file: File, context: Context, isBuyer: Boolean, y: Int? = null) {
        val newSignatureRectangle = RectangleBean(
            70,
            y ?: 340,
            50,
            175
        )

        val params = loadDocumentSigningJson(context, isBuyer, newSignatureRectangle)

        // If the parameters could not be loaded, nothing is sent and onDocumentSigned is not
        // called.
        params?.let {
            val request = uaePassRequestModels.getDocumentRequestModel(file, it)

            Log.d("documentSigningParams", "RequestModel: $request")

            UAEPassController.signDocument(
                context, request,
                object : UAEPassDocumentSigningCallback {
                    override fun getDocumentUrl(spId: String?, documentURL: String?, error: String?) {
                        // Any error gives (false, null, null); otherwise success is reported with
                        // the URL and spId, which may still be null.
                        if (error != null) {
                            Log.e("Document Signing", "Error: $error")
                            onDocumentSigned(
                                false,
                                null,
                                null
                            )
                        } else {
                            Log.i("Document Signing", "Document URL: $documentURL  SP ID: $spId")
                            onDocumentSigned(
                                true,
                                documentURL,
                                spId
                            )
                        }
                    }
                }
            )
        } ?: run {
            Log.e("UAEPass", "Failed to load document signing parameters")
        }
    }

    // Reads the asset into a buffer in one read, parses it with Gson and edits the signer's
    // signature field in place. Only IOException is caught and turned into null; Gson parse errors
    // are runtime exceptions and reach the caller of signDocument.
    private fun loadDocumentSigningJson(
        context: Context,
        isBuyer: Boolean,
        rectangleBean: RectangleBean
    ): DocumentSigningRequestParams? {
        return try {
            val inputStream = context.assets.open("document_signing_params.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, Charset.forName("UTF-8"))

            val params = Gson().fromJson(json, DocumentSigningRequestParams::class.java)

            // Every later step uses safe calls, so a missing parameters block or signature field
            // leaves params unchanged, but they are still returned.
            val signatureFieldBean =
                params.signer.parameters?.signatureField

            // Buyer gets the given rectangle and a buyer title; seller keeps a fixed position
            if (isBuyer)  {
                // Only subject entries whose title is exactly "Seller Name: " are relabeled.
                signatureFieldBean?.appearance?.signatureDetails?.details?.forEach {
                    if (it.type == "subject" && it.title == "Seller Name: ") {
                        it.title = "Buyer Name: "
                    }
                }
                // The buyer's whole rectangle is replaced by the one passed in.
                signatureFieldBean?.location?.rectangle = rectangleBean
            } else {
                // For the seller, only the coordinates of the rectangle already in the JSON are
                // changed; if the JSON has none, the position stays unset.
                signatureFieldBean?.name = "Sign1"
                signatureFieldBean?.appearance?.signatureDetails?.details?.forEach {
                    if (it.type == "subject" && it.title == "Seller Name: ") {
                        it.title = "Seller Name: "
                    }
                }
                signatureFieldBean?.location?.rectangle?.x = 370
                signatureFieldBean?.location?.rectangle?.y = 340

            }

            params
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun clearCache(){
        clearData()
    }

    fun profileUaePass() {
        getProfile()
    }

    private fun getProfile() {
        if (activity != null) {
            UAEPassController.getUserProfile(
                activity,
                uaePassRequestModels.getProfileRequestModel(activity),
                object : UAEPassProfileCallback {
                    // On error the user sees a toast and onProfileCallBack is not called; on
                    // success a null idn or uuid is passed on as an empty string.
                    override fun getProfile(profileModel: ProfileModel?, state: String, error: String?) {
                        if (error != null) {
                            Toast.makeText(
                                activity,
                                "Error while getting access token",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            println(profileModel.toString())
                            profileModel!!.firstnameEN
                            profileModel.lastnameEN
                            profileModel.idn
                            onProfileCallBack(profileModel.idn ?: "", profileModel.uuid ?: "")
                        }
                    }
                }
            )
        }
    }


    private fun clearData() {
        // Removal runs asynchronously and its result callback is ignored; flush then asks the
        // manager to persist the cookie store.
        CookieManager.getInstance().removeAllCookies { }

        CookieManager.getInstance().flush()
    }

}
