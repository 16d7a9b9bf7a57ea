/*
 * Callback that combines two arguments into one result of type R.
 */
package functional;

import kotlin.Function;

public interface BinaryFunction<P1, P2, R> extends Function<R>
{
    public R combine(P1 p1, P2 p2);
}
