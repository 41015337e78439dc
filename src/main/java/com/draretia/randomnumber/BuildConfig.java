package com.draretia.randomnumber;

public final class BuildConfig {
   public static final String FLAVOR = "prd";
}
