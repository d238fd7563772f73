package app.ui

/** Whether the user has an active premium subscription; UNKNOWN until the billing service answers. */
enum class SubscriptionStatus {
    UNKNOWN,
    SUBSCRIBED,
    NOT_SUBSCRIBED
}
