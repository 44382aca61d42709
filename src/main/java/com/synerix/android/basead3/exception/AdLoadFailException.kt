/*
 * Exception for a failed ad load; it keeps the AdError and names the ad unit id in its message.
 */
package com.synerix.android.basead3.exception

import aderror.AdError

public class AdLoadFailException(
    public val error: AdError,
    adUnitId: String,
) : Exception("$error, adUnitId=$adUnitId")
