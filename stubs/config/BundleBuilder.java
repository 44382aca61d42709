// Stand-in for the ad SDK's config bundle (config.BundleBuilder, not served): the config an AppSetIdSource returns.
package config;

public class BundleBuilder {
}
