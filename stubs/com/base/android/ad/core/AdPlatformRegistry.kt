// Stand-in for the maker's ad base library (com.base.android.ad, not served): the registry that ad
// platforms and their consent providers join, keyed by platform tag.
package com.base.android.ad.core

import com.base.android.ad.consent.ConsentProvider

interface AdPlatform {
    val tag: String
}

object AdPlatformRegistry {
    val platforms = mutableMapOf<String, AdPlatform>()
    val consentProviders = mutableMapOf<String, ConsentProvider>()

    fun registerAdPlatform(platform: AdPlatform) {
        platforms[platform.tag] = platform
    }

    fun registerConsentProvider(provider: ConsentProvider) {
        consentProviders[provider.tag] = provider
    }
}
