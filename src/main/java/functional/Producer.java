/*
 * Callback that takes no arguments and produces a result of type R.
 */
package functional;

import kotlin.Function;

public interface Producer<R> extends Function<R>
{
    public R produce();
}
