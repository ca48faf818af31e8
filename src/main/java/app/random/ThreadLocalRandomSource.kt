package app.random

import random.DefaultRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : DefaultRandomSource() {

    /**
     * Returns a random integer between [limit] (inclusive) and [RAND_LIMIT] (exclusive).
     */
    override fun nextIntFrom(limit: Int): Int {
        // Unlike the other bounds, limit is the lower end here; the result lies in [limit,
        // RAND_LIMIT), and limit must be below RAND_LIMIT or nextInt throws.
        return ThreadLocalRandom.current().nextInt(limit, RAND_LIMIT)
    }

    /**
     * Returns a random long between 0L (inclusive) and [limit] (exclusive).
     */
    override fun nextLongBounded(limit: Long): Long {
        // The limit must be positive, or ThreadLocalRandom throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextLong(limit)
    }

    /**
     * Returns a random long between [startInclusive] (inclusive) and [endExclusive] (exclusive).
     */
    override fun nextLongRange(startInclusive: Long, endExclusive: Long): Long {
        // The start must be below the end, or this throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextLong(startInclusive, endExclusive)
    }

    companion object {
        private const val RAND_LIMIT = 99999999
    }

    override fun getRandom(): Random {
        // The instance belongs to the calling thread and must not be shared across threads.
        return ThreadLocalRandom.current()
    }
}
