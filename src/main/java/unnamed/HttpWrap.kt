package unnamed

import com.elterix.charles.CharlesClient
import com.google.gson.Gson

/**
 * The HTTP client of the Transit clients, with the one Gson that writes their request bodies and reads the answers.
 */
class HttpWrap(@JvmField val client: CharlesClient) {

    fun client(): CharlesClient = client

    /** Hands out the shared Gson. */
    class JsonHolder(private val gson: Gson) {
        fun gson(): Gson = gson
    }

    companion object {
        @JvmField
        val GSON: Gson = Gson()

        @JvmField
        val jsonHolder = JsonHolder(GSON)

        /** The Gson that request bodies are written with (TransitRequest.getBody). */
        @JvmStatic
        fun getInstance(): Gson = GSON

        @JvmStatic
        fun okHttpClient(httpWrap: HttpWrap): CharlesClient = httpWrap.client
    }
}
