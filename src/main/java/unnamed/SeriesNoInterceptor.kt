package unnamed

import com.elterix.charles.http.intercept.IInterceptChain
import com.elterix.charles.http.intercept.IInterceptor
import com.elterix.charles.http.warp.Response
import com.elterix.transit.rta.utils.AppUtils

// Appends the seriesNo query parameter to every non-blank request URL
internal class SeriesNoInterceptor : IInterceptor {
    override fun intercept(chain: IInterceptChain): Response {
        val request = chain.requestWrap
        request.url.takeIf { it.isNotBlank() }?.let {
            // Existing "&" or a parameter after "?" means parameters already exist, so append
            // with "&"; "a?" becomes "a?seriesNo=…".
            request.url = when {
                it.contains("&") || (it.contains("?") && !it.endsWith("?")) -> {
                    "$it&seriesNo=${AppUtils.getSeriesNo()}"
                }
                // A trailing "?" already opens the query, so no separator is added.
                it.endsWith("?") -> {
                    "${it}seriesNo=${AppUtils.getSeriesNo()}"
                }
                else -> {
                    "$it?seriesNo=${AppUtils.getSeriesNo()}"
                }
            }
        }
        // Blank URLs pass through unchanged.
        return chain.proceed(request)
    }
}
