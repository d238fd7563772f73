/*
 * Handles clicks on the draw activity's menu items by comparing the item's title string resource.
 * The favorite titles toggle the current drawing through addRemove. Share writes the preview image
 * to a cache file and offers it, with a message and a store link built from the package name,
 * through a chooser. Download either saves the drawing or opens the premium screen, depending on
 * the download status and the subscription status. Every branch reads viewModel.drawingState at
 * click time, and a title that matches no branch does nothing.
 */
package app.draw.state

import adapter.OnItemClickListener
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import app.bottomsheet.InfoItem
import app.ui.SubscriptionStatus
import com.dordarel.wedraw.R
import com.dordarel.wedraw.ui.explore.draw.DrawActivity
import com.dordarel.wedraw.ui.premium.PremiumActivity
import extensions.captureBitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class MenuItemClickListener(private val activity: DrawActivity) : OnItemClickListener {
    override fun onItemClick(item: InfoItem) {
        activity.apply {
            // Both the add and the remove title lead to the same addRemove call, and a null
            // drawing skips it.
            if(item.title == R.string.title_add_favorite || item.title == R.string.title_favorite){
                val drawing = viewModel.drawingState.value.drawing
                drawing?.let {
                    viewModel.addRemove(it)
                }
            }else if(item.title == R.string.title_share){
                val shareMessage = resources.getString(R.string.share_message)
                val link = "http://play.google.com/store/apps/details?id=${packageName}"
                val shareText = "$shareMessage - $link"

                try {
                    val path = File(cacheDir, "images")
                    // out and the later newFile name the same cache path, images/image.png, so the
                    // URI built below points at the file written here.
                    val out = "$path/image.png"
                    // The folder has to exist before the FileOutputStream opens, because opening
                    // would throw an IOException subclass that the catch below handles.
                    path.mkdirs()

                    val stream = FileOutputStream(out)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Writes the captured preview bitmap into the cached image file
                        binding.previewIv.captureBitmap(this) { bitmap ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream)
                            stream.close()
                        }
                    } else {
                        // On older versions the drawing cache is switched on first, so that
                        // drawingCache holds the view's current image to compress.
                        binding.previewIv.isDrawingCacheEnabled = true
                        binding.previewIv.drawingCache.compress(Bitmap.CompressFormat.PNG, 80, stream)
                        stream.close()
                    }
                } catch (e: IOException) {
                    // Without the image there is nothing to share.
                    e.printStackTrace()
                    // This return leaves onItemClick entirely, so no share intent is built when
                    // writing fails.
                    return
                }

                val imagePath = File(cacheDir, "images")
                val newFile = File(imagePath, "image.png")
                // The authority is the package name plus ".fileprovider", and getUriForFile fails
                // unless a FileProvider is declared with that authority.
                val imageUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", newFile)


                if (imageUri != null) {
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        // The read grant lets the receiving app open the content URI; the new-task
                        // flag is added alongside it.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        setDataAndType(imageUri, contentResolver.getType(imageUri))
                        putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_message))
                        putExtra(Intent.EXTRA_TEXT, shareText)
                        putExtra(Intent.EXTRA_STREAM, imageUri)
                    }
                    try {
                        startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_with_friends)))
                    } catch (e: ActivityNotFoundException) {
                        // Shown when no activity can handle the chooser intent.
                        Toast.makeText(this, getString(R.string.share_error), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }else if(item.title == R.string.title_download){
                // A drawing not yet downloaded is saved for subscribers and sends non-subscribers
                // to premium. For any other status, only non-subscribers are sent to premium, and
                // subscribers get no action.
                val downloadStatus = viewModel.drawingState.value.downloadedState
                // intent is only assigned in the branches that open the premium screen.
                val intent: Intent?
                when(downloadStatus) {
                    DownloadStatus.NOT_DOWNLOADED -> {
                        // Subscribers download directly, and a null drawing skips the download.
                        if (viewModel.drawingState.value.subscriptionStatus == SubscriptionStatus.SUBSCRIBED) {
                            val drawing = viewModel.drawingState.value.drawing
                            drawing?.let {
                                viewModel.downloadDrawing(drawing)
                            }
                        } else {
                            // The premium screen's result comes back through the activity's
                            // resultLauncher.
                            intent = Intent(baseContext, PremiumActivity::class.java)
                            resultLauncher.launch(intent)
                        }
                    }
                    else -> {
                        // Only non-subscribers are sent to the premium screen here
                        if (viewModel.drawingState.value.subscriptionStatus != SubscriptionStatus.SUBSCRIBED) {
                            intent = Intent(baseContext, PremiumActivity::class.java)
                            resultLauncher.launch(intent)
                        }
                    }
                }
            }
        }
    }
}
