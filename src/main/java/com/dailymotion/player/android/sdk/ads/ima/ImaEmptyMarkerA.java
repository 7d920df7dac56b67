/*
 * Empty final class declaring no fields, methods or constructors of its own.
 */
package com.dailymotion.player.android.sdk.ads.ima;

public final class ImaEmptyMarkerA {
}
