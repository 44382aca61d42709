// Stand-in for the Mads ad SDK's banner size (adsize.AdSize, not served): width and height in dp.
package adsize;

public class AdSize {
    public static final AdSize DEFAULT = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
