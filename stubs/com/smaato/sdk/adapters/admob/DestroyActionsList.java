// Stand-in for a class missing from the Smaato AdMob adapter (not served): the clean-up run when the
// adapter is destroyed. The Smaato ad formats that would register clean-up stay out of the build, so
// there is nothing to run.
package com.smaato.sdk.adapters.admob;

final class DestroyActionsList {
    private DestroyActionsList() {}

    static void destroy() {}
}
