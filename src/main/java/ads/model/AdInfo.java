package ads.model;

/** What is known of the ad being shown: the address it leads to. */
public class AdInfo {
    public String url;
}
