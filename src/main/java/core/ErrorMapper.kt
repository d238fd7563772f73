package core

import result.DownloadError
import result.DrawingNotFoundError
import result.HttpError
import result.ConnectionError
import retrofit2.HttpException
import java.io.IOException

object ErrorMapper {

    /** The error that an exception thrown by a server call stands for. */
    fun toError(e: Exception): DownloadError = when (e) {
        is IOException -> ConnectionError
        is HttpException -> HttpError(e.code())
        else -> DrawingNotFoundError(e.toString())
    }
}
