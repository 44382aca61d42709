/*
 * Exception for a failed ad show; it keeps the AdError and names the ad unit id and placement in
 * its message.
 */
package com.synerix.android.basead3.exception

import aderror.AdError

public class AdShowFailException(
    public val error: AdError,
    adUnitId: String,
    placement: String,
) : Exception("$error, adUnitId=${adUnitId}, placement=$placement")
