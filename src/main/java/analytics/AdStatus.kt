package analytics

/** Why an ad could or could not be shown; reported as its ordinal ("code"). */
enum class AdStatus {
    SUCCESS,
    LOAD_NOT_COMPLETED,
    LOAD_FAILED,
    CACHE_EXPIRED,
    SCENE_ABSENT,
}
