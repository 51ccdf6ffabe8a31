// Stand-in for the Charles HTTP library (com.elterix.charles): the result of an enqueued call.
package com.elterix.charles.http.connect

import com.elterix.charles.http.warp.Response
import java.io.IOException

interface Callback {
    fun onFailure(exception: IOException)

    fun onResponse(response: Response)
}
