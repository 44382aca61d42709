package app.versioncontrol

/**
 * UUID 提供者接口
 * Apps should implement this to provide a unique id.
 */
interface UuidProvider {
    /**
     * Sent with each version report; without a provider the id is empty.
     */
    val id: String
}
