package ui.explore.offline

/** Whether the connection is back, checked each time the offline screen starts. */
data class OfflineFlagEvent(val isOnline: Boolean)
