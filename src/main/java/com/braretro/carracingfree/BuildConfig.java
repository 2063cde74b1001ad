package com.braretro.carracingfree;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
