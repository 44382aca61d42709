// Stand-in for the Mads ad SDK's creative (addata.CreativeData, not served): its id and text content.
package addata;

public class CreativeData {
    public String creativeId;
    public String content;

    public String getCreativeId() { return creativeId; }
    public String getContent() { return content; }
}
