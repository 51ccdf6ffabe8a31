// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass.network.business

import ae.belvatro.libraryuaepass.network.SDGAbstractHttpClient
import ae.belvatro.libraryuaepass.network.model.SDGResponse
import ae.belvatro.libraryuaepass.network.model.SDGResponseCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Base of the SDK's business classes: holds the client and hands each call's outcome to a callback. */
abstract class AbstractLogicLayer {
    protected lateinit var client: SDGAbstractHttpClient

    protected fun <T> enqueue(call: Call<T>, callback: SDGResponseCallback<T>?) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                callback?.onResponse(
                    SDGResponse(response.isSuccessful, response.code(), response.body(),
                        if (response.isSuccessful) null else response.errorBody()?.string())
                )
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback?.onResponse(SDGResponse(false, -1, null, t.message))
            }
        })
    }
}
