package app.filter

/**
 * A drawings list's sort pick, by position in its menu. With DrawingListMode.FILTER: weekly, monthly
 * and all-time popularity; with REORDER: latest and popular (app/drawings/DrawingComparator.java).
 */
enum class DrawingSortOrder { OPTIONS_0, OPTIONS_1, OPTIONS_2 }

/** Whether a drawings list is filtered by popularity or reordered (latest / popular). */
enum class DrawingListMode { FILTER, REORDER }
