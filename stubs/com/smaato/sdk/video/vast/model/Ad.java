// Stand-in for the Smaato SDK's VAST Ad model (not served): one <Ad> element of a VAST document.
package com.smaato.sdk.video.vast.model;

public class Ad {
}
