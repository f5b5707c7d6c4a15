package com.cynelio.superstar.CMGame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
