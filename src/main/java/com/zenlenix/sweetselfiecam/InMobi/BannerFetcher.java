/*
 * Callback pair reporting whether a banner ad fetch succeeded or failed.
 */
package com.zenlenix.sweetselfiecam.InMobi;

public interface BannerFetcher {
    void onFetchSuccess();

    void onFetchFailure();
}
