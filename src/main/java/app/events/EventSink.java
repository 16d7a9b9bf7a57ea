package app.events;

import d5.s_2;

import f5.d_2;

public interface EventSink {
    public Object publish(Object e, d_2<? super s_2> con);

    /**
     * Handle is untyped; nothing here ties it to publish's result.
     */
    public void retract(Object handle);
}
