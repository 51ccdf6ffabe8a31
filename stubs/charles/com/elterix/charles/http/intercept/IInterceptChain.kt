// Stand-in for the Charles HTTP library (com.elterix.charles): the rest of the request chain, as an interceptor sees it.
package com.elterix.charles.http.intercept

import com.elterix.charles.http.warp.Request
import com.elterix.charles.http.warp.Response

interface IInterceptChain {
    val requestWrap: Request

    fun proceed(request: Request): Response
}
