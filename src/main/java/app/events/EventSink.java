/*
 * Declares a sink that publishes events and retracts them by handle.
 */
package app.events;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface EventSink {
    /**
     * This is the JVM form of a Kotlin suspend function, whose result returns directly or through
     * the continuation.
     */
    public Object publish(Object e, Continuation<? super Unit> con);

    public void retract(Object handle);
}
