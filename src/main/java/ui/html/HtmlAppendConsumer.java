/*
 * Consumer that passes a shared StringBuilder and each accepted value to a RichMediaHtmlUtils
 * helper, with kind fixing both the expected value type and the helper. Kind 0 expects a String
 * for a, kind 1 a Boolean for c, and any other kind an Integer for b.
 */
package ui.html;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;

public final class HtmlAppendConsumer implements Consumer {
    public final int kind;
    public final StringBuilder builder;

    public HtmlAppendConsumer(StringBuilder builder, int consumer_kind) {
        kind = consumer_kind;
        this.builder = builder;
    }

    @Override
    public final void accept(Object object) {
        // A value of the wrong type for the kind throws ClassCastException before any helper runs.
        switch ((int) this.kind) {
            case 0: {
                RichMediaHtmlUtils.a(this.builder, (String) object);
                return;
            }
            case 1: {
                RichMediaHtmlUtils.c(this.builder, (Boolean) object);
                return;
            }
            default: {
                RichMediaHtmlUtils.b(this.builder, (Integer) object);
            }
        }
    }
}
