package us.zennora.speedup.booster.boost.free;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
