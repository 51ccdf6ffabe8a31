/*
 * Drives UAEPassController calls for the held activity. codeUaePass requests an access code and
 * passes a successful one to the view model's getProfileByUaeCode. profileUaePass fetches the user
 * profile and shows a toast with either an error or a welcome using the English name. clearCache
 * wipes the WebView cookie store. Both request flows do nothing while activity is null, and their
 * callbacks use the activity captured when the request started.
 */
package com.cysaria.uaepass

import ae.belvatro.libraryuaepass.UAEPassAccessCodeCallback
import ae.belvatro.libraryuaepass.UAEPassController
import ae.belvatro.libraryuaepass.UAEPassProfileCallback
import ae.belvatro.libraryuaepass.business.profile.model.ProfileModel

import android.app.Activity
import android.util.Log
import android.webkit.CookieManager
import android.widget.Toast

import com.cysaria.authentication.AuthenticationViewModel

class UaeHandler(
    var activity: Activity?, var viewModel: AuthenticationViewModel
) {
    fun codeUaePass() {
        getCode()
    }

    fun clearCache() {
        clearData()
    }

    private fun clearData() {
        val cookieManager = CookieManager.getInstance()
        // Clear stored cookies
        cookieManager.removeAllCookies { }
        // flush writes the removal to storage; the removal callback is empty, so completion is not
        // awaited.
        cookieManager.flush()
    }

    fun profileUaePass() {
        getProfile()
    }

    private fun getCode() {
        // The activity is read once here, so setting it to null later does not affect a request
        // already under way.
        activity?.let {
            val authenticationRequestModel = UAEPassRequestModels.getAuthenticationRequestModel(it)
            UAEPassController.getAccessCode(it,
                authenticationRequestModel,
                object : UAEPassAccessCodeCallback {
                    override fun getAccessCode(success: String?, failure: String?) {
                        // A failure is only logged, and when both values are null nothing happens
                        // at all.
                        if (failure != null) {
                            Log.e("access code", failure.toString())
                        } else {
                            success?.let { s -> viewModel.getProfileByUaeCode(s) }
                        }
                    }
                })
        }
    }

    private fun getProfile() {
        activity?.let {
            val profileRequestModel = UAEPassRequestModels.getProfileRequestModel(it)
            UAEPassController.getUserProfile(it,
                profileRequestModel,
                object : UAEPassProfileCallback {
                    override fun getProfile(
                        profile: ProfileModel?, state: String, error: String?
                    ) {
                        if (error != null) {
                            Toast.makeText(it, "Error while getting access token", Toast.LENGTH_SHORT).show()
                        } else {
                            // The names are joined with one space, so first name "A" and last name
                            // "B" give "Welcome A B".
                            val userName = "${profile!!.firstnameEN} ${profile.lastnameEN}"
                            Toast.makeText(it, "Welcome $userName", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
        }
    }
}
