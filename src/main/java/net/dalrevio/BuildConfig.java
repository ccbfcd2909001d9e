package net.dalrevio;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.dalrevio.cloud_wallpaper";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cloud_wallpaper";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.57";
}
