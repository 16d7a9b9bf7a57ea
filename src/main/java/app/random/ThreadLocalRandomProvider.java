/*
 * Supplies a Random by reading it from a RandomStorage held by each provider instance, throwing a
 * NullPointerException when the storage yields null.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomProvider extends RandomSource {
    private final RandomStorage implStorage = new RandomStorage();

    @Override
    public Random getRandom() {
        Random random = implStorage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return random;
    }
}
