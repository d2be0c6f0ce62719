package com.renbevex.bubbles.mms;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
