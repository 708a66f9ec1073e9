package com.game.m8damingxiakeyinghe1;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.game.m8damingxiakeyinghe1";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1000000135;
  public static final String VERSION_NAME = "1.0.135";
}
