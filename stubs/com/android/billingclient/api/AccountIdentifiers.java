// Stand-in for Play Billing's AccountIdentifiers (com.android.billingclient:billing, not served).
package com.android.billingclient.api;

public final class AccountIdentifiers {
    private final String obfuscatedAccountId, obfuscatedProfileId;

    AccountIdentifiers(String obfuscatedAccountId, String obfuscatedProfileId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }
}
