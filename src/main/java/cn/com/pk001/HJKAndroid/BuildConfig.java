package cn.com.pk001.HJKAndroid;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
