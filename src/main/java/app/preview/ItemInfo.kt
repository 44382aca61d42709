/*
 * Pairs a preview row's link data, which may be null, with a flag marking an ad row.
 */
package app.preview

import app.data2.LinkInfo

class ItemInfo(val linkInfo: LinkInfo?, val isAd: Boolean)
