/*
 * Callback pair signalling success or failure of an interstitial ad fetch.
 */
package com.zenlenix.sweetselfiecam.InMobi;

public interface InterstitialFetcher {
    void onFetchSuccess();

    void onFetchFailure();
}
