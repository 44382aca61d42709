/*
 * Serializable ad markup base: impressions start empty; subclasses supply event id and kind.
 */
package ad.markup;

import java.io.Serializable;

public abstract class AdMarkup implements Serializable {
    public String[] impressions = new String[0];

    public abstract String getEventId();

    public abstract int getKind();
}
