package app.download

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import okhttp3.OkHttpClient

/**
 * Dependencies for downloading drawing files
 * @param context needed for the file system and stuff
 * @param okHttpClient needed to download drawings
 */
class DownloadDeps @Inject constructor(
    @ApplicationContext val context: Context,
    val okHttpClient: OkHttpClient
)
