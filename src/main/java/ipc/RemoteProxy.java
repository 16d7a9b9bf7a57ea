package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder proxies that send calls tagged with one interface descriptor.
 */
public class RemoteProxy implements IInterface
{
    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxy(IBinder binder, String descriptor)
    {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /** performs a binder() transaction Ensures that the parcel data is
     * disposed of even if an exception occurs; also responsible for checking
     * for exceptions in the returned parcel.
     * 
     * @param id
     *            method index
     * @param data
     *            data to be consumed and disposed
     * @return (caller is responsible for disposal) */
    protected final Parcel transactForReply(int id, Parcel data)
        throws RemoteException
    {
        Parcel ret = Parcel.obtain();
        try
        {
            binder.transact(id, data, ret, 0);
            // Rethrows any exception the remote side wrote into the reply, so a caller never reads
            // results from a failed call.
            ret.readException();
        }
        catch(RuntimeException e)
        {
            // Only a runtime exception frees the reply here. On success the caller owns it and
            // must recycle it.
            ret.recycle();
            throw e;
        }
        finally
        {
            data.recycle();
        }
        return ret;
    }

    @Override
    public final IBinder asBinder()
    {
        return binder;
    }

    protected final Parcel newRequestParcel()
    {
        Parcel ret = Parcel.obtain();
        // The token must be the first write. Callers append their arguments after it.
        ret.writeInterfaceToken(this.descriptor);
        return ret;
    }
}
