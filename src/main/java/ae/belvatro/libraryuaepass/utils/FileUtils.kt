/*
 * Writes a byte array to a named file in the public Downloads directory and returns true only when
 * opening, writing, flushing and closing all succeed.
 */
package ae.belvatro.libraryuaepass.utils

import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {
    private val TAG = FileUtils::class.java.name

    @JvmStatic
    fun saveToExternalStorage(fileName: String, inputStream: ByteArray): Boolean {
        var success = false

        try {
            val downloadDirectory = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
            ).path + File.separator + fileName

            val dest = File(downloadDirectory)
            var out: FileOutputStream? = null
            try {
                // Opens without append, so an existing file of that name is overwritten.
                out = FileOutputStream(dest)
                out.write(inputStream)
                out.flush()
            } catch (e: Exception) {
                return success
            } finally {
                if (out != null) {
                    out.close()
                }
            }
            // Skipped when close throws; that IOException reaches the outer catch, returning
            // false.
            success = true
        } catch (e: IOException) {
        }

        return success
    }
}
