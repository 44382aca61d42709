package personal;

import app.download.list.InterstitialAds;
import app.ins.model.InsChildNode;
import app.ins.model.InsPostData;
import com.synerix.android.appcontext.AppContextHolder;
import post.media.PostConverter;
import task.DownloadTask2;

/**
 * One post of a user's timeline grid. Its key is the post's cover URL, as for explore items: it is
 * the image the grid shows and the source of the download task built for the post.
 */
public class TimelineItem {
    public final InsChildNode node;
    /** The download task of this post once it is known; null until resolveMedia or an update. */
    public DownloadTask2 media;

    public TimelineItem(InsChildNode node) {
        this.node = node;
    }

    public String getSpecies() {
        InsPostData post = node.getPost();
        String cover = post != null && post.getBasicInfo() != null ? post.getBasicInfo().getDisplayUrl() : null;
        return cover != null ? cover : node.getId();
    }

    /**
     * A task stored for this post is reused before a new one is built from the post; null when the
     * post has no key or no data.
     */
    public DownloadTask2 resolveMedia() {
        String source = getSpecies();
        InsPostData post = node.getPost();
        if (media == null && source != null && post != null) {
            media = InterstitialAds.INSTANCE.loadTaskFromDb(AppContextHolder.getAppContext(), source);
            if (media == null) {
                media = PostConverter.convert(source, post);
            }
        }
        return media;
    }

    @Override
    public String toString() {
        return "TimelineItem(species=" + getSpecies() + ", media=" + media + ")";
    }
}
