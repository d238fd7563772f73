package common

/** When the user last started drawing (ms since the epoch); 0 until then. The rate dialog waits ten minutes from it. */
var drawingStartedAt = 0L
