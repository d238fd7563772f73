package app.download

import android.content.Context
import http.OkHttpClient

/**
 * Dependencies for downloading drawing files
 * @param context needed for the file system and stuff
 * @param okHttpClient needed to download drawings
 */
class DownloadDeps(
    val context: Context,
    val okHttpClient: OkHttpClient
)
