/*
 * Defines a sealed set of document actions, each with an icon resource and content description for
 * display, and most with the operation the action performs. Download and Share accept either a
 * list of DocImage or a list of base64 strings, merge the first two entries into one base64 string
 * through the base-class helpers, then pass it to a single-string method that saves or shares it
 * as a PDF or a bitmap. Preview opens a PDF preview screen, and Flip animates a pager between two
 * pages. Download and Share methods suspend, so callers need a coroutine.
 */
package com.cysaria.common.components.docs

import android.content.Context
import android.graphics.Bitmap
import androidx.navigation.NavController
import com.google.accompanist.pager.PagerState
import com.cysaria.common.R
import com.cysaria.common.components.docs.pdfViewer.PdfBase64PreviewScreenExtra
import com.cysaria.common.components.docs.pdfViewer.PdfBase64PreviewScreenRoute
import com.cysaria.common.dao.docs.DocImage
import com.cysaria.common.utils.savePDF
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.common.utils.base64ToBitmap
import com.cysaria.common.utils.combineImagesToBase64
import com.cysaria.common.utils.saveBitmap
import com.cysaria.common.utils.shareImageFromBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

sealed class DocActionOptionType(
    val iconId: Int,
    val iconContentDescription: String,
) {
    /**
     * Only indexes 0 and 1 are read, and any later entries are ignored. A null list, a missing
     * index or a null DocImage or image becomes an empty string. For example, a one-element list
     * passes its image as the first argument and "" as the second.
     */
    internal fun combineDocImageListToSingleBase64(
        docImagesList: List<DocImage?>?,
        context: Context,
    ): String {
        val first = docImagesList?.getOrNull(0)?.image.orEmpty()
        val second = docImagesList?.getOrNull(1)?.image
        return combineImagesToBase64(
            imageFile1Base64 = first,
            imageFile2Base64 = second.orEmpty(),
            context = context
        )
    }
    /**
     * Follows the same rule for plain base64 strings: a list of three strings combines only the
     * first two, and a null list passes "" for both.
     */
    internal fun combineBase64ListToSingleBase64(
        base64Images: List<String?>?,
        context: Context,
    ): String {
        val first = base64Images?.getOrNull(0).orEmpty()
        val second = base64Images?.getOrNull(1)
        return combineImagesToBase64(
            imageFile1Base64 = first,
            imageFile2Base64 = second.orEmpty(),
            context = context
        )
    }
    object Download : DocActionOptionType(
        iconId = R.drawable.ic_download,
        iconContentDescription = "Download Document"
    ) {
        /**
         * Combines the images first, then saves the result through downloadAction, so the null or
         * empty guard there applies to the combined string.
         */
        suspend fun downloadActionDocImageList(
            context: Context,
            fileName: String = "",
            docImagesList: List<DocImage?>?,
            showToast: Boolean = true,
            isPdfFile: Boolean = false,
        ) {
            val base64Image = combineDocImageListToSingleBase64(docImagesList, context)
            downloadAction(context, fileName, base64Image, showToast, isPdfFile)
        }

        suspend fun downloadActionBase64List(
            context: Context,
            fileName: String = "",
            base64Images: List<String?>?,
            showToast: Boolean = true,
            isPdfFile: Boolean = false,
        ) {
            val base64Image = combineBase64ListToSingleBase64(base64Images, context)
            downloadAction(context, fileName, base64Image, showToast, isPdfFile)
        }
        suspend fun downloadAction(
            context: Context,
            fileName: String = "",
            base64Image: String?,
            showToast: Boolean = true,
            isPdfFile: Boolean = false,
        ) {
            // A null or empty string returns before anything is written, so no file is saved and
            // no toast is shown.
            if (base64Image.isNullOrEmpty()) return
            // isPdfFile picks the save format. Only savePDF receives showToast and fileName
            // through named arguments. The bitmap branch passes fileName but never uses showToast.
            if (isPdfFile)
                savePDF(
                    context = context,
                    base64Image = base64Image,
                    fileName = fileName,
                    showToast = showToast
                )
            else
                base64Image.saveBitmap(fileName, context)
        }
    }

    object Share : DocActionOptionType(
        iconId = R.drawable.ic_share_doc,
        iconContentDescription = "Share Document"
    ) {
        suspend fun shareActionDocImageList(
            context: Context,
            fileName: String = "",
            docImagesList: List<DocImage?>?,
            isPdfFile: Boolean = false,
        ) {
            // Uses the same combine step as Download, so a share also uses at most the first two
            // images.
            val base64Image = combineDocImageListToSingleBase64(docImagesList, context)
            shareAction(context, fileName, base64Image, isPdfFile)
        }

        suspend fun shareActionBase64List(
            context: Context,
            fileName: String = "",
            base64Images: List<String?>?,
            isPdfFile: Boolean = false,
        ) {
            val base64Image = combineBase64ListToSingleBase64(base64Images, context)
            shareAction(context, fileName, base64Image, isPdfFile)
        }
        suspend fun shareAction(
            context: Context,
            fileName: String = "",
            base64Image: String?,
            isPdfFile: Boolean = false,
        ) {
            // Like downloadAction, a null or empty input ends the call with nothing shared.
            if (base64Image.isNullOrEmpty()) return
            if (isPdfFile) {
                shareAndSavePdf(base64Image, context, fileName)
            } else {
                // Images are decoded to a Bitmap before sharing. A PDF string is handed to
                // shareAndSavePdf as it is, together with fileName, which the image path never
                // uses.
                val imgBitmap: Bitmap = base64ToBitmap(base64Image, context)
                shareImageFromBitmap(imgBitmap, context)
            }
        }
    }

    object Preview : DocActionOptionType(
        iconId = R.drawable.ic_preview_pdf_doc,
        iconContentDescription = "Preview Document"
    ) {
        /**
         * Not a suspend function. After the empty check it only navigates, passing the string and
         * titleId as the route's extra.
         */
        fun previewAction(
            base64Image: String?,
            titleId: Int,
            navController: NavController,
        ) {
            if (base64Image.isNullOrEmpty()) return
            PdfBase64PreviewScreenRoute.navigateTo(
                navController = navController,
                extra = PdfBase64PreviewScreenExtra(
                    base64Pdf = base64Image,
                    titleId = titleId
                )
            )
        }
    }

    /**
     * Opens the user's documents (My Docs); the screen that shows the option handles the click.
     */
    object OpenMyDocs : DocActionOptionType(
        iconId = R.drawable.ic_open_my_docs,
        iconContentDescription = "Open My Docs"
    )

    object Flip : DocActionOptionType(
        iconId = R.drawable.ic_flip_doc,
        iconContentDescription = "Flip Document"
    ) {
        fun flipAction(
            pagerState: PagerState,
            coroutineScope: CoroutineScope,
        ) {
            // The launch is needed because animateScrollToPage suspends. Any current page other
            // than 0 maps to 0: page 1 goes to 0, and page 3 also goes to 0.
            coroutineScope.launch {
                // Toggle between the front (0) and back (1) pages
                val page = if (pagerState.currentPage == 0) 1 else 0
                pagerState.animateScrollToPage(page = page)
            }
        }
    }
}
