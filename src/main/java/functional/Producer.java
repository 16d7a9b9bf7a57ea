package functional;

import base.FunctionBase;

/**
 * Takes no argument; each produce call yields a value of type R.
 */
public interface Producer<R> extends FunctionBase<R>
{
    public R produce();
}
