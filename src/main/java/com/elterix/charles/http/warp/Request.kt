/*
 * Carries an outgoing HTTP request and assembles it through a fluent Builder whose setters return
 * the same builder. build requires a URL, fills unset timeouts with -1 and passes its own headers
 * map, so the built Request shares that map with the builder.
 */
package com.elterix.charles.http.warp

import com.elterix.charles.http.utils.HttpMethod
import com.elterix.charles.http.utils.HttpUrl

data class Request(
    var url : String = "" ,
    var headers : MutableMap<String,String> = mutableMapOf(),
    var body : String = "{}" ,
    var method : HttpMethod = HttpMethod.GET,
    var connectTimeout : Int,
    var readTimeout : Int
) {
    class Builder{
        private var httpUrl : HttpUrl? = null
        var body = "{}"
        private var httpMethod : HttpMethod = HttpMethod.GET
        private var headers : MutableMap<String,String> = mutableMapOf()
        private var connectTimeout : Int? = null
        private var readTimeout : Int? = null

        fun addHeader(key : String,value : String) : Builder{
            return header(key, value)
        }

        fun build() : Request{
            // Throws when neither url overload was called; the body stays "{}" unless post set it,
            // even for GET.
            return Request(httpUrl?.url ?: throw Exception("url == null"),headers,body,httpMethod,connectTimeout ?: -1,readTimeout ?: -1)
        }

        fun connectTimeout(milliseconds: Int) : Builder{
            this.connectTimeout = milliseconds
            return this
        }

        fun header(key : String,value : String) : Builder{
            // A repeated key overwrites the earlier value, and headers(map) merges entries the
            // same way.
            headers[key] = value
            return this
        }
        fun headers(headers : Map<String,String>) : Builder{
            headers.forEach { (k, v) ->
                this.headers[k] = v
            }
            return this
        }
        fun post(body : String) : Builder{
            httpMethod = HttpMethod.POST
            this.body = body
            return this
        }
        fun readTimeout(millsSeconds: Int): Builder{
            this.readTimeout = millsSeconds
            return this
        }
        @Deprecated("Used connectTimeout instead")
        fun timeout(millsSeconds: Int) : Builder{
            // Writes the same field as connectTimeout, so whichever of the two runs last wins.
            this.connectTimeout = millsSeconds
            return this
        }
        fun url(url : String) : Builder{
            // The string is wrapped as is, with no parsing of its query.
            this.httpUrl = HttpUrl(url)
            return this
        }
        fun url(url : HttpUrl) : Builder{
            this.httpUrl = url
            return this
        }
    }

    fun addHeader(key: String, value: String){
        // For a Request from build, this also changes the builder's map.
        headers[key] = value
    }
}
