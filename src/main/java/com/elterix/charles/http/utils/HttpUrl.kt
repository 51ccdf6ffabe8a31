/*
 * Builds a URL string from a base address and a map of query parameters. url(String) splits an
 * address into base and decoded parameters, addQueryParameter adds or overwrites entries, and
 * build joins them back through concatUrl.
 */
package com.elterix.charles.http.utils

import java.net.URI
import java.net.URLDecoder

class HttpUrl(val url : String) {

    class Builder {
        /**
         * Keeps insertion order, so build emits names in the order first added; re-adding a name
         * keeps its place but takes the new value.
         */
        var params = mutableMapOf<String,String>()
        var url : String? = null

        fun addQueryParameter(name : String,value : String?) : Builder{
            params[name] = value ?: ""
            return this
        }
        private fun concatUrl(url : String?,params : Map<String,String>) : String?{
            return if(url.isNullOrBlank()) null
            else{
                var realUrl = "$url?"
                params.forEach{(k,v) ->
                    realUrl += "$k=$v&"
                }
                removeSuffix(realUrl, "&")
            }
        }
        private fun removeSuffix(origin : String, suffix : String) : String{
            var result = origin
            if(result.endsWith(suffix)){
                result = result.substring(0, result.length - suffix.length)
            }
            return result
        }
        private fun parseParamsFromUrl(url : String): MutableMap<String,String>?{
            return try{
                // Keys and values are decoded after splitting, so an encoded "&" or "=" stays
                // inside its value. Any failure, including a URL with no query, makes
                // this return null.
                val encodeParams = URI(url).rawQuery
                val result = mutableMapOf<String,String>()
                encodeParams.split("&").filter { !it.isBlank() }.forEach { s ->
                    // 这里可能会有问题 等于号是 key=value 中的等号 还是 value也是等号
                    val subS = s.split("=").filter { it.isNotBlank() }
                    if(subS.isNotEmpty()){
                        result[URLDecoder.decode(subS[0],"UTF-8")] =
                            URLDecoder.decode(s.substring(minOf(subS[0].length+1, s.length)),"UTF-8")
                    }
                }
                result
            }catch(e : Exception){
                null
            }
        }
        fun build() : HttpUrl{
            return HttpUrl(concatUrl(url, params) ?: throw Exception("scheme == null"))
        }

        fun url(url : String) : Builder{
            val params = this.parseParamsFromUrl(url)
            // Replaces any parameters added earlier, so call url before addQueryParameter; without
            // a parseable query the whole string becomes the base.
            this.url = if(params != null) url.substringBefore("?") else url
            this.params = params ?: mutableMapOf()
            return this
        }
        fun url(url : HttpUrl) : Builder{
            // Takes the stored string unparsed as the base and keeps the current parameters.
            this.url = url.url
            return this
        }
    }

}
