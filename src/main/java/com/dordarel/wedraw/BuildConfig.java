package com.dordarel.wedraw;

/** The build's constants that the code reads (Android's Gradle plugin would generate this class). */
public final class BuildConfig {
    public static final String VERSION_NAME = "1.0";
}
