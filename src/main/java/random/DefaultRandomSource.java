package random;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public abstract class DefaultRandomSource extends RandomBase {

    @NotNull
    public abstract Random getRandom();

    // Takes the top bitCount bits of a random int; yields 0 when bitCount is 0.
    @Override
    public final int nextBits(int bitCount) {
        // mask is all ones when bitCount is 1..32 and zero when bitCount is 0, e.g. bitCount 5
        // gives -5 >> 31 = -1.
        long mask = -bitCount >> 31;
        return getRandom().nextInt() >>> (32 - bitCount) & (int) mask;
    }

    @Override
    public final int nextInt2() {
        return getRandom().nextInt();
    }

    @Override
    public final long nextLong2() {
        return getRandom().nextLong();
    }
}
