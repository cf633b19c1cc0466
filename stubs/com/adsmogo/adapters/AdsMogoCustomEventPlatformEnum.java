/*
 * Stand-in for the AdsMogo ad SDK, an ad service these machines lack: only the type that
 * AdsMogoListener names. No custom ad platforms exist here.
 */
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
}
