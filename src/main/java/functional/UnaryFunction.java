package functional;

import base.FunctionBase;

/**
 * Maps one argument of type P1 to a result of type R.
 */
public interface UnaryFunction<P1, R> extends FunctionBase<R>
{
    public R apply(P1 p1);
}
