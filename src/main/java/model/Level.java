package model;

/**
 * Levels run from rank 0 to 10. Odd ranks and LEVEL_10_CAPPED are capped, so next() stops there;
 * for example LEVEL_0.next() is LEVEL_1, whose next() is itself.
 */
public class Level {
	public static final Level LEVEL_0 = new Level(0, false);
	public static final Level LEVEL_1 = new Level(1, true);
	public static final Level LEVEL_2 = new Level(2, false);
	public static final Level LEVEL_3 = new Level(3, true);
	public static final Level LEVEL_4 = new Level(4, false);
	public static final Level LEVEL_5 = new Level(5, true);
	public static final Level LEVEL_6 = new Level(6, false);
	public static final Level LEVEL_7 = new Level(7, true);
	public static final Level LEVEL_8 = new Level(8, false);
	public static final Level LEVEL_9 = new Level(9, true);
	public static final Level LEVEL_10 = new Level(10, false);
	public static final Level LEVEL_10_CAPPED = new Level(10, true);

	/**
	 * The index must equal the rank for 0..10, because next() indexes by rank + 1. Index 11 holds
	 * LEVEL_10_CAPPED, which uncapped LEVEL_10 advances to.
	 */
	public static final Level[] LEVELS = {
			LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4,
			LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9,
			LEVEL_10, LEVEL_10_CAPPED
	};

	public final int rank;
	public final boolean capped;

	private Level(int rank, boolean capped) {
		this.rank = rank;
		this.capped = capped;
	}

	// True if this level ranks below other, or has the same rank and is not capped (LEVEL_9 counts as not capped).
	public boolean isAtMost(Level other) {
		// && binds tighter than ||, so the capped check applies only to the equal-rank case.
		return rank < other.rank || (!capped || LEVEL_9 == this) && rank == other.rank;
	}

	// Return the next level, or this level when capped.
	public Level next() {
		// Only uncapped levels reach the array lookup. The highest of them, LEVEL_10, reads index
		// 11, which is in bounds.
		return capped ? this : LEVELS[rank + 1];
	}
}
