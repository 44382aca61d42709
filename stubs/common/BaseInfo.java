// Stand-in for the device SDK's info base (common.BaseInfo, not served): holds the context, a tag and the built info text.
package common;

import android.content.Context;

public class BaseInfo {
    public final Context baseContext;
    public final String tag;
    public String info = "";

    public BaseInfo(Context context, String tag) {
        this.baseContext = context;
        this.tag = tag;
    }
}
