package com.caldario.boat.race.game;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
