// Stand-in for the Smaato SDK's BannerError (com.smaato.sdk banner, not served): the error type
// banner.events.BannerEvents.onAdFailed names. No banner loads without the SDK, so no value is
// ever reported and none is declared.
package com.smaato.sdk.banner.widget;

public enum BannerError {
}
