package result

/** The outcome of a load: its data, or its error. */
sealed class LoadResult<out D, out E>

data class Success<out D>(val data: D) : LoadResult<D, Nothing>()

data class ErrorResult<out E>(val error: E) : LoadResult<Nothing, E>()

/** A load of the content server's data. */
typealias ApiResult<D> = LoadResult<D, DownloadError>

/** Why a load or a download failed. */
sealed class DownloadError

/** The server answered with this HTTP status. */
data class HttpError(val code: Int) : DownloadError()

/** The server or the files could not be reached (an IOException). */
object ConnectionError : DownloadError()

data class DrawingNotFoundError(val message: String) : DownloadError()
