package app.splitcompat

/** Makes the service object that split installs hand their work to. */
interface InstanceProvider {
    fun createAssetPackService(): Any
}
