package app.main.client.core.ads

/** NativeAdCollector under the name its callers import. */
typealias NativeAdLoadedListener = app.ads.NativeAdCollector
