/**
 * Build configuration of the domain module (normally written by the Android build; kept here because
 * this build has no BuildConfig generation). Release values: no homologation deep-link route.
 */
package com.telsano.sydaro.domain;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.telsano.sydaro.domain";
  public static final String BUILD_TYPE = "release";
  // Prefix for the extra homologation deep link (NavigationDestination.getNavDeeplink); null in release.
  public static final String DEEPLINK_ROUTE_HOMOLOG = null;
}
