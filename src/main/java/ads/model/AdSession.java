package ads.model;

/** One showing of an ad, as its repository keeps it: how long it has been on screen so far. */
public class AdSession {
    public long durationMillis;
}
