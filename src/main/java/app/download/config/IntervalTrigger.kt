/*
 * Decides whether a recurring prompt may appear. The constructor reads a completed-task threshold
 * and a day interval from a JSON remote config. isSatisfied checks both the completed count and
 * the time stored under timeKey. saveLastShowTime stores the current time under that key. Callers
 * must save after showing, or the interval never restarts.
 */
package app.download.config

import android.content.Context
import logging.Logger2
import org.json.JSONObject
import util2.RemoteConfigManager2

class IntervalTrigger(
    private val configName: String,
    private val timeKey: String
) {
    /**
     * Minimum completed-task count needed before time is even checked; 0 lets any count pass.
     */
    var downloadCount: Int
    var displayFrequency: Int

    init {
        // Any exception while reading or parsing leaves config null, so both thresholds fall back
        // to 0 instead of failing construction.
        val config = try {
            JSONObject(RemoteConfigManager2.getString(configName, ""))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        downloadCount = config?.optInt("download_count") ?: 0
        displayFrequency = config?.optInt("display_frequency") ?: 0
        Logger2.log { "Download:: init: [$configName]" + "downloadCount=$downloadCount, displayFrequency=$displayFrequency" }
    }

    fun isSatisfied(context: Context, completedTaskCount: Int): Boolean {
        if (completedTaskCount < downloadCount) {
            Logger2.log { "Download:: satisfy: $configName satisfy: $completedTaskCount" + " < $downloadCount, return false" }
            return false
        }
        // Frequency is in days, and 0 or a negative value uses DEFAULT_INTERVAL. For example, 3
        // gives 3 × 86,400,000 = 259,200,000 ms.
        val day = if (displayFrequency > 0) displayFrequency else DEFAULT_INTERVAL
        val interval = day * (1000L * 24 * 60 * 60)
        val currentTimeMillis = System.currentTimeMillis()
        // A missing key reads as 0, so diff becomes the full time since the epoch. That passes a
        // short interval but stays far below the default 365,000-day one, so an unconfigured
        // trigger does not fire.
        val lastPointTime = context.getSharedPreferences(COMMON_SP_NAME, Context.MODE_PRIVATE)
            .getLong(timeKey, 0)
        val diff = currentTimeMillis - lastPointTime
        // The comparison is strict, so a diff exactly equal to the interval still returns false.
        val timeUp = diff > interval
        Logger2.log {
            "Download:: satisfy: $configName satisfy: diff=$diff, interval=$interval," +
                    "timeUp=$timeUp"
        }
        return timeUp
    }

    fun saveLastShowTime(context: Context) {
        val defPoint = System.currentTimeMillis()
        Logger2.log { "Download:: save: IntervalTriggerStrategy.save: [" + "${timeKey}]->" + "$defPoint" }
        context.getSharedPreferences(COMMON_SP_NAME, Context.MODE_PRIVATE)
            .edit().putLong(timeKey, defPoint).apply()
    }

    private companion object {
        // Interval in days used when no display frequency is configured.
        const val DEFAULT_INTERVAL = 365_000
        /**
         * All triggers share this preferences file, and only their distinct timeKey values keep
         * the timestamps apart.
         */
        const val COMMON_SP_NAME = "common_sp"
    }
}
