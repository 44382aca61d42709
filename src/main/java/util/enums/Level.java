/*
 * Ordered levels with a rank and a bounded flag, compared by rank. VALUES is laid out so that
 * index k holds a rank-k level for ranks 0 to 10, which lets previous step down one rank by
 * indexing.
 */
package util.enums;

public class Level {
    public static final Level NONE = new Level(0, false);
    public static final Level LOW = new Level(2, false);
    public static final Level MEDIUM = new Level(4, false);
    public static final Level HIGH = new Level(6, false);
    public static final Level MAX = new Level(9, true);
    public static final Level[] VALUES = new Level[]{
            Level.NONE,
            new Level(1, true),
            Level.LOW,
            new Level(3, true),
            Level.MEDIUM,
            new Level(5, true),
            Level.HIGH,
            new Level(7, true),
            new Level(8, false),
            Level.MAX,
            new Level(10, false),
            new Level(10, true),
    };

    public final int rank;
    public final boolean bounded;

    public Level(int level, boolean exclusive) {
        rank = level;
        bounded = exclusive;
    }

    // Lower ranks always pass; an equal rank passes only when unbounded or MAX.
    public boolean isAtMost(Level of) {
        // Example: Level(3, true) against Level(3, false) gives false, since the ranks tie and it
        // is bounded; the MAX test is by identity.
        return rank < of.rank || ((!bounded || MAX == this) && rank == of.rank);
    }

    /**
     * Bounded levels need rank 1 to 12 to index VALUES. Example: MAX returns the rank-8 level,
     * while Level(10, true) returns NONE because MAX is bounded.
     */
    public Level previous() {
        if (!bounded) return this;
        Level previous = VALUES[rank - 1];
        if (previous.bounded) {
            return Level.NONE;
        } else {
            return previous;
        }
    }
}
