package com.synerix.android.ad.mediation.tt.model

/** Width and height (pixels) of a mediated Pangle banner; the banner view keeps their ratio. */
class BannerAdSize(val width: Int, val height: Int)
