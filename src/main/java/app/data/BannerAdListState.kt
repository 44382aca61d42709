/*
 * Gson type token that captures the generic list-of-banner-ads type for deserialization.
 */
package app.data

import selnevia.instagram.video.downloader.photo.data.BannerAdBean

class BannerAdListState : com.google.gson.reflect.TypeToken<List<BannerAdBean>>()
