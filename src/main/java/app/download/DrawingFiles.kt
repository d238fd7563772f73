package app.download

import android.content.Context
import app.network.ApiHosts
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

/**
 * Manages multiple downloaded drawings and provides access to their files
 * @param context needed for access to the file system
 */
class DrawingFiles @Inject constructor(
    @ApplicationContext val context: Context
) {
    /**
     * Gets the file for the given step of a given drawing
     * @param index step number
     * @param folderName folder of the drawing inside the files dir
     */
    fun getStepFile(index: Int, folderName: String): File =
        File(File(context.filesDir, folderName), "$index.png")

    /**
     * The thumbnail sits in the same hosted folder as the step images. drawingId is inserted into
     * the path unescaped.
     */
    companion object {
        /**
         * Returns the url of the hosted thumbnail of a drawing
         * @param drawingId id of the drawing to fetch
         */
        @JvmStatic
        fun thumbnailUrl(drawingId: String) =
            ApiHosts.url("https://api2.sketchhost.example/drawings/${drawingId}/thumbnail.png")
    }
}
