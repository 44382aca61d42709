/*
 * Immutable TXT record value holding text data and a TTL, with value equality against any
 * TxtRecord.
 */
package net.zalrorix;

import com.smaato.sdk.core.locationaware.TxtRecord;

import java.util.Objects;

public final class TxtRecordImpl extends TxtRecord {
    public final String data;
    public final int ttl;

    /**
     * Null data fails fast with a NullPointerException saying "Null data"; ttl is not checked.
     */
    public TxtRecordImpl(String data, int ttl) {
        Objects.requireNonNull(data, "Null data");
        this.data = data;
        this.ttl = ttl;
    }

    @Override
    public String data() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through data() and ttl(), so other TxtRecord implementations with the same
        // values are equal.
        if (!(obj instanceof TxtRecord)) {
            return false;
        }
        TxtRecord other = (TxtRecord) obj;
        return this.data.equals(other.data()) && this.ttl == other.ttl();
    }

    @Override
    public int hashCode() {
        // The hash mixes data in through a 1000003 multiply, then XORs in ttl, so equal records
        // hash alike.
        return this.ttl ^ ((this.data.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public String toString() {
        return "TxtRecord{data=" + this.data + ", ttl=" + this.ttl + "}";
    }

    @Override
    public int ttl() {
        return this.ttl;
    }
}
