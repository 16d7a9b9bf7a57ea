/*
 * Callback that maps one argument to a result of type R.
 */
package functional;

import kotlin.Function;

public interface UnaryFunction<P1, R> extends Function<R>
{
    public R apply(P1 p1);
}
