// Stand-in for the Mads ad SDK's ad record (addata.AdData, not served): the fields the Mads ads and actions read; the offline stand-in loads none.
package addata;

import ad.PromoteCard;

public class AdData {
    public static int branchSeed;
    public static int branchState;

    public String adId;
    public String adUrl;
    public String deeplinkUrl;
    public String title;
    public String source;
    public String sRid;
    public String ampAppId;
    public long bid = -1;
    public long did;
    public int dtp;
    public int jumpType;
    public boolean offline;
    public boolean fromDb;
    public CreativeData creativeData;
    public PromoteCard promoteCard;
    public Object preloadResult;

    public String getAdId() { return adId; }
    public String getAdUrl() { return adUrl; }
    public String getDeeplinkUrl() { return deeplinkUrl; }
    public String getTitle() { return title; }
    public String getSource() { return source; }
    public String getSRid() { return sRid; }
    public String getAmpAppId() { return ampAppId; }
    public long getBid() { return bid; }
    public long getDid() { return did; }
    public int getDtp() { return dtp; }
    public int getJumpType() { return jumpType; }
    public boolean isOffline() { return offline; }
    public CreativeData getCreativeData() { return creativeData; }
    public PromoteCard getPromoteCard() { return promoteCard; }
    public Object getPreloadResult() { return preloadResult; }
}
