/*
 * Opens a raw resource and passes its stream to a callback, either on the caller's thread or on
 * the given executor; any exception, including one thrown by the callback, is logged rather than
 * rethrown.
 */
package unnamed

import android.content.Context
import com.elterix.logan.Logan
import java.io.InputStream
import java.util.concurrent.ExecutorService

internal object ResourceReader {
    fun readRawAsync(context: Context, resId: Int, exec: ExecutorService, callback: (InputStream) -> Unit) {
        exec.execute { readRawResource(context, resId, callback) }
    }

    fun readRawResource(context: Context, resId: Int, callback: (InputStream) -> Unit) {
        try {
            // use closes the stream once the callback returns, so the callback must finish reading
            // before it returns.
            context.resources.openRawResource(resId).use {
                callback(it)
            }
        } catch (e: Exception) {
            Logan.error(e.message, e)
        }
    }
}
