/*
 * Has no members beyond a private constructor, so it can't be instantiated.
 */
package adsbootstrap;

/**
 * Start-up of the ad layer. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class AdsBootstrap {
    private AdsBootstrap() {
    }
}
