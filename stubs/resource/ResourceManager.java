// Stand-in for the Mads ad SDK's creative resource cache (resource.ResourceManager, not served): caches nothing, so release frees nothing.
package resource;

public final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public Resource get(String creativeId) {
        return new Resource(creativeId);
    }

    public static final class Resource {
        public final String creativeId;

        Resource(String creativeId) {
            this.creativeId = creativeId;
        }

        public void release() {
        }
    }
}
