package app.draw.state

/** Where the rewarded ad that unlocks a drawing stands; LIMIT_REACHED once the day's unlocks are used. */
enum class LoadStatus { WAITING, LOADING, READY, NOT_AVAILABLE, LIMIT_REACHED }

/** Whether a drawing's step files are on the device. */
enum class DownloadStatus { NOT_DOWNLOADED, DOWNLOADING, DOWNLOADED }
