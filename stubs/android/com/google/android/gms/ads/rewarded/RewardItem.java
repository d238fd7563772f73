/* Stand-in for the Google Mobile Ads SDK (see MobileAds): what a rewarded ad grants (the app reads nothing of it). */
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
}
