package app.premium

/** The subscription plans the paywall offers. */
enum class PremiumPlan { MONTHLY, YEARLY }
