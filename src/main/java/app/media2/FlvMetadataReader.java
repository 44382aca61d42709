/*
 * Parses the AMF0 script data of an FLV stream to pick up its duration and keyframe index. c
 * checks that the tag starts with the string "onMetaData" followed by an ECMA array, decodes that
 * array through readEcmaArray and readAmfValue (which call each other for nested objects and
 * arrays), then copies the "duration" and "keyframes" entries into the public fields. Every read
 * advances the one shared buffer, so values must be taken in stream order.
 */
package app.media2;

import com.google.android.exoplayer2.extractor.flv.TagPayloadReader;

import extractor.EmptyTrackOutput;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.MultiPreviewActivity2;

public final class FlvMetadataReader extends TagPayloadReader {
    /**
     * Microseconds; keeps the constructor's value unless a positive "duration" in seconds is
     * found, e.g. 12.5 becomes 12500000.
     */
    public long durationUs;
    /**
     * Parallel with keyframePositions: index n pairs a keyframe time in microseconds with its byte
     * offset, and both end up empty if any pair fails to parse.
     */
    public long[] keyframeTimesUs;
    public long[] keyframePositions;

    public FlvMetadataReader() {
        super(new EmptyTrackOutput());
        this.durationUs = -9223372036854775807L;
        this.keyframeTimesUs = new long[0];
        this.keyframePositions = new long[0];
    }

    // Reads one AMF value of the given type; unsupported types yield null.
    public static Object readAmfValue(MultiPreviewActivity2 buffer, int type) {
        // AMF0 type markers handled here: 0 number, 1 boolean, 2 string, 3 object, 8 ECMA array,
        // 10 strict array, 11 date; any other marker returns null without consuming bytes.
        if (type != 0) {
            if (type != 1) {
                int valueType;
                if (type != 2) {
                    if (type != 3) {
                        if (type != 8) {
                            if (type != 10) {
                                if (type != 11) {
                                    return null;
                                }
                                // A date is a double of milliseconds since the epoch followed by a
                                // two-byte time zone field, which is skipped so the next value
                                // starts in the right place.
                                Date date = new Date((long)Double.valueOf(Double.longBitsToDouble(buffer.readLong())).doubleValue());
                                buffer.skipBytes(2);
                                return date;
                            }
                            // A strict array is a count and then that many typed values without
                            // keys; null values are dropped, so the list can be shorter than
                            // count.
                            int count = buffer.readUnsignedInt();
                            ArrayList arrayList = new ArrayList(FlvMetadataReader.initialCapacity(buffer, count));
                            // The type parameter is reused as the loop index from here on.
                            type = 0;
                            while (true) {
                                if (type >= count) return arrayList;
                                Object value = FlvMetadataReader.readAmfValue(buffer, buffer.readUnsignedByte());
                                if (value != null) {
                                    arrayList.add(value);
                                }
                                ++type;
                            }
                        }
                        return FlvMetadataReader.readEcmaArray(buffer);
                    }
                    // Reads key then type until the type is 9, the object end marker, so the key
                    // read just before the marker is consumed and discarded.
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    while (true) {
                        String key = FlvMetadataReader.readAmfString(buffer);
                        if ((valueType = buffer.readUnsignedByte()) == 9) break;
                        Object value = FlvMetadataReader.readAmfValue(buffer, valueType);
                        if (value != null) {
                            hashMap.put(key, value);
                        }
                    }
                    return hashMap;
                }
                return FlvMetadataReader.readAmfString(buffer);
            }
            // Any byte other than 1 is read as false.
            return buffer.readUnsignedByte() == 1;
        }
        return Double.longBitsToDouble(buffer.readLong());
    }

    public static HashMap<String, Object> readEcmaArray(MultiPreviewActivity2 buffer) {
        // Reads exactly count key-value pairs; unlike the object branch, no end marker is consumed
        // here.
        int count = buffer.readUnsignedInt();
        HashMap<String, Object> hashMap = new HashMap<String, Object>(FlvMetadataReader.initialCapacity(buffer, count));
        int i = 0;
        while (i < count) {
            String key = FlvMetadataReader.readAmfString(buffer);
            Object value = FlvMetadataReader.readAmfValue(buffer, buffer.readUnsignedByte());
            if (value != null) {
                hashMap.put(key, value);
            }
            ++i;
        }
        return hashMap;
    }

    // Every element takes at least one byte, so the remaining data bounds the element count.
    private static int initialCapacity(MultiPreviewActivity2 buffer, int count) {
        // A count from the stream cannot reserve more slots than bytes left, e.g. count 1000000
        // with 40 bytes left gives 40; negative results clamp to 0.
        return Math.max(0, Math.min(count, buffer.bytesLeft()));
    }

    public static String readAmfString(MultiPreviewActivity2 buffer) {
        // A 16-bit length prefix, then the bytes; the start position is taken before skipping, and
        // the String constructor decodes with the platform default charset.
        int length = buffer.readUnsignedShort();
        int position = buffer.position;
        buffer.skipBytes(length);
        return new String(buffer.data, position, length);
    }

    @Override
    public boolean b(MultiPreviewActivity2 buffer) {
        // Every tag header is accepted.
        return true;
    }

    @Override
    public boolean c(MultiPreviewActivity2 buffer, long timeUs) {
        // The tag must begin with a string value (type 2) naming "onMetaData"; anything else is
        // ignored.
        if (buffer.readUnsignedByte() != 2) {
            return false;
        }
        if (!"onMetaData".equals(FlvMetadataReader.readAmfString(buffer))) {
            return false;
        }
        if (buffer.bytesLeft() == 0) {
            return false;
        }
        // The metadata itself must be an ECMA array (type 8).
        if (buffer.readUnsignedByte() != 8) {
            return false;
        }
        HashMap<String, Object> hashMap = FlvMetadataReader.readEcmaArray(buffer);
        Object object = hashMap.get("duration");
        if (object instanceof Double) {
            double durationSeconds = (Double)object;
            if (durationSeconds > 0.0) {
                this.durationUs = (long)(durationSeconds * 1000000.0);
            }
        }
        if ((object = hashMap.get("keyframes")) instanceof Map) {
            Map keyframes = (Map)object;
            Object positionsObject = keyframes.get("filepositions");
            Object timesObject = keyframes.get("times");
            // Both lists must exist; if either is missing the keyframe arrays keep their previous
            // contents.
            if (positionsObject instanceof List && timesObject instanceof List) {
                List positions = (List)positionsObject;
                List times = (List)timesObject;
                // Lists of unequal length are cut to the shorter, so times and positions stay
                // paired.
                int size = Math.min(times.size(), positions.size());
                this.keyframeTimesUs = new long[size];
                this.keyframePositions = new long[size];
                int n = 0;
                while (true) {
                    // c returns false on every path, including after a full parse.
                    if (n >= size) return false;
                    Object position = positions.get(n);
                    Object time = times.get(n);
                    // A single non-double entry discards the whole index by resetting both arrays
                    // to empty.
                    if (time instanceof Double && position instanceof Double) {
                        this.keyframeTimesUs[n] = (long)(((Double)time).doubleValue() * 1000000.0);
                        // The byte offset is truncated toward zero by longValue.
                        this.keyframePositions[n] = ((Double)position).longValue();
                        ++n;
                    } else {
                        this.keyframeTimesUs = new long[0];
                        this.keyframePositions = new long[0];
                        break;
                    }
                }
            }
        }
        return false;
    }
}
