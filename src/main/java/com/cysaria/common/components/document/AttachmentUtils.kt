/*
 * Converts an attachment held as a File or a content Uri into a Base64 string, optionally wrapped
 * as a data URI for upload. The upload method adds the data-URI prefix around
 * getBase64EncodedAttachment, which detects the format and routes the bytes to a raw-byte,
 * chunked-stream or bitmap encoder. Failures are logged under one tag and come back as null, which
 * the upload method turns into an empty string.
 */
package com.cysaria.common.components.document

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.Log
import com.cysaria.common.utils.bitmapToBase64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

object AttachmentUtils {
    const val MIME_TYPE_IMAGE_JPG = "image/jpeg"

    /**
     * A File takes priority over the Uri: its extension is a non-null String, so the Uri's MIME
     * type is only consulted when item.file is null.
     */
    private fun getSupportedDocFormat(context: Context, item: AttachmentInfo?): SupportedDocFormat? {
        // Determine the format using the file extension or URI
        val fileFormat = item?.file?.extension ?: item?.fileUri?.let {
           getFileExtensionFromURI(
                context,
                it
            )
        }
        return SupportedDocFormat.fromExtension(fileFormat)

    }

    /**
     * Without an explicit mimeType the prefix comes from the detected format, falling back to
     * JPEG's type when the format is unknown. A null item or an encoding failure yields an
     * empty string.
     */
    fun getBase64EncodedAttachmentForUploadDocumentApi( context: Context,item: AttachmentInfo?,mimeType:String=getSupportedDocFormat(context,item)?.mimeType?:SupportedDocFormat.JPEG.mimeType):String {
          return if (item ==null){
              ""
          }else{
              // With mimeType "image/png" the result starts with "data:image/png;base64," followed
              // by the encoded bytes; a null encoding gives an empty string rather than a bare
              // prefix.
              getBase64EncodedAttachment(context, item)?.let { "data:$mimeType;base64,$it" } ?: ""

          }
    }
    fun getBase64EncodedAttachment(context: Context,item: AttachmentInfo,decoderType:Int= Base64.NO_WRAP): String? {
        val file = item.file
        val fileUri = item.fileUri
        if (file == null && fileUri == null) {
            return loggingFunction("Error: Both file and fileUri are null")
        }

        val supportedDocFormat = getSupportedDocFormat(context,item) ?: return loggingFunction("Error: Unsupported file format")

        // A Uri is tried before a File in every branch: images and TIFF from a Uri are read as raw
        // bytes, a TIFF File goes through a Bitmap, and documents from a Uri use the chunked
        // reader.
        return when (supportedDocFormat) {
            SupportedDocFormat.PNG, SupportedDocFormat.JPEG, SupportedDocFormat.JPG -> {
                // Image Uris use encodeUriToBase64's default flags, so decoderType here only
                // affects the File path.
                fileUri?.let { encodeUriToBase64(it, context)} ?: file?.let { encodeFileToBase64(it,decoderType) }
                ?: loggingFunction("Error: Unable to convert image to base64")
            }
            SupportedDocFormat.TIFF -> {
                fileUri?.let { encodeUriToBase64(it, context)} ?: file?.let { encodeFileToBitmapToBase64(it) }
                ?: loggingFunction("Error: Unable to convert TIFF to base64")
            }
            SupportedDocFormat.PDF, SupportedDocFormat.DOCX, SupportedDocFormat.DOC  -> {
                fileUri?.let { encodePdfUriToBase64(it, context.contentResolver,decoderType) }
                    ?: file?.let { encodeFileToBase64(it,decoderType) }
                    ?: loggingFunction("Error: Unable to convert PDF/DOCX/DOC to base64")
            }
        }
    }

    /**
     * Returning Nothing? lets a call stand in as a null String? result or follow an elvis return.
     */
    private fun loggingFunction(errorMessage: String): Nothing? {
        Log.e("Base64Converter", errorMessage)
        return null
    }


    /**
     * Returns a bare extension such as "pdf", not a MIME type; a null file gives an empty string.
     */
    fun getAttachmentContentType(file: File?) = file?.extension ?: ""

    fun encodeUriToBase64(uri: Uri, context: Context,decoderType: Int=Base64.NO_WRAP): String? {
        return try {
            val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
            // A null stream from the resolver yields null through ?.use; any exception is printed
            // and also becomes null.
            inputStream?.use {
                val imageBytes = it.readBytes()
                Base64.encodeToString(imageBytes,decoderType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }




    fun encodePdfUriToBase64(
        pdfUri: Uri,
        contentResolver: ContentResolver,
        decoderType: Int=Base64.NO_WRAP
    ): String? {
        return try {
            val inputStream = contentResolver.openInputStream(pdfUri)
                ?: return null

            inputStream.use { stream ->
                val byteArrayOutputStream = ByteArrayOutputStream()
                val buffer = ByteArray(4096)
                var bytesRead: Int

                // Copies in 4096-byte chunks until read returns -1; a 10,000-byte source takes
                // reads of 4096, 4096 and 1808 bytes.
                while (stream.read(buffer).also { bytesRead = it } != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead)
                }

                val pdfBytes = byteArrayOutputStream.toByteArray()

                Base64.encodeToString(pdfBytes, decoderType)
            }
        } catch (e: FileNotFoundException) {
            // This catch comes before IOException because FileNotFoundException extends it; listed
            // later, it would be absorbed by that branch.
            loggingFunction("File not found: ${e.message}")
        } catch (e: IOException) {
            loggingFunction("I/O error: ${e.message}")
        } catch (e: Exception) {
            loggingFunction("Error converting PDF to Base64: ${e.message}")
        }
    }


    fun encodeFileToBase64(file: File,decoderType:Int= Base64.NO_WRAP): String? {
        return try {
            val fileContent = file.readBytes()
            Base64.encodeToString(fileContent,decoderType)
        } catch (e: Exception) {
            loggingFunction("Error converting file to base64: ${e.message}")
        }
    }

    /***
     *   Resolves the extension from the MIME type reported for a content Uri.
     **/
    fun getFileExtensionFromURI(context: Context, uri: Uri): String? =
        context.contentResolver.getType(uri)?.substringAfterLast('/')

    fun encodeByteArrayToBase64(bytes: ByteArray,decoderType:Int=Base64.NO_WRAP): String {
        // On API 26 and above the JDK encoder is used, which ignores decoderType; older devices
        // use android.util.Base64 with the given flags.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            java.util.Base64.getEncoder().encodeToString(bytes)
        } else {
            Base64.encodeToString(bytes, decoderType)
        }
    }

    fun encodeFileToBitmapToBase64(file: File): String? {
        return try {
            // Unlike the other encoders, this goes through a decoded Bitmap and bitmapToBase64
            // rather than the file's raw bytes; exceptions are logged and give null.
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            bitmap.bitmapToBase64()
        } catch (e: Exception) {
            loggingFunction("Error converting file to bitmap to base64: ${e.message}")
        }
    }


}
