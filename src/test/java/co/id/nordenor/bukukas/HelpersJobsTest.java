/*
 * Exercises standalone helper classes through their public members under Robolectric in native
 * graphics mode: a shadow drawer rendered into bitmaps, a saved-state container sent through a
 * Parcel, a binder proxy talking to an in-process Binder, a per-thread random provider and a
 * view-tag setter. Each test builds its own objects and shares no state with the others. Native
 * graphics mode is what makes getPixel return what was really drawn, so the pixel assertions
 * depend on it.
 */
package co.id.nordenor.bukukas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import androidx.customview.view.AbsSavedState;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import app.random.ThreadLocalRandomProvider;
import app.savedstate.ExtendableSavedState;
import app.viewtree.SavedStateOwner;
import app.viewtree.TagKeys;
import app.viewtree.ViewTagKt;
import ipc.RemoteProxy;
import shadow.ArcShadowDrawer;

/** The helpers no screen uses, called through their public members. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersJobsTest {
    /**
     * Both sides must agree on this descriptor: the proxy sends it at the head of each request and
     * the fake remote's enforceInterface checks it, so changing it on one side only makes that
     * check throw.
     */
    private static final String TOKEN = "test.IEcho";

    /** A proxy as the app's binder interfaces would write one: token first, then the argument. */
    static class EchoProxy extends RemoteProxy {
        EchoProxy(IBinder binder) {
            super(binder, TOKEN);
        }

        /**
         * The request holds the token from newRequestParcel followed by the text, matching the
         * order the fake remote reads them; transactForReply hands back a reply positioned at the
         * string, or throws the exception the remote wrote, as the second call in the proxy test
         * shows.
         */
        String echo(int code, String text) throws RemoteException {
            Parcel data = newRequestParcel();
            data.writeString(text);
            Parcel reply = transactForReply(code, data);
            String result = reply.readString();
            // The string is copied out before the reply goes back to the Parcel pool; if
            // transactForReply throws, this line is not reached.
            reply.recycle();
            return result;
        }
    }

    /**
     * Counts the pixels whose alpha is above zero, checking every one (10,000 for a 100x100
     * bitmap); the test relies on a new ARGB_8888 bitmap starting fully transparent, so the count
     * is what the drawer touched.
     */
    private static int painted(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) count++;
        return count;
    }

    // Helpers
    @Test
    public void arcShadowDrawerDrawsArcAndLinearShadows() {
        ArcShadowDrawer drawer = new ArcShadowDrawer(Color.BLACK);
        Bitmap arc = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Oval 20..80 centred on (50,50), shadow size 10, start 0° and sweep 90°; Android measures
        // angles clockwise from +x, so the sweep is the lower-right quarter.
        drawer.drawArcShadow(new Canvas(arc), new Matrix(), new RectF(20, 20, 80, 80), 10, 0, 90);
        assertTrue(painted(arc) > 0);
        // (74,74) sits at 45°, about 34 px from the centre, just past the oval's 30 px radius;
        // (60,60) is only about 14 px out, and (25,25) lies in the upper-left quarter, outside the
        // sweep.
        assertTrue(Color.alpha(arc.getPixel(74, 74)) > 0);
        assertEquals(0, Color.alpha(arc.getPixel(60, 60)));
        assertEquals(0, Color.alpha(arc.getPixel(25, 25)));

        Bitmap linear = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The shadow fills the lower half of the bitmap (y 50 to 100) with size 8, so y=30 lies
        // above it and must stay clear.
        drawer.drawLinearShadow(new Canvas(linear), new Matrix(), new RectF(0, 50, 100, 100), 8);
        assertEquals(0, Color.alpha(linear.getPixel(50, 30)));
        // Sampling y=98 against y=60 fixes the gradient's direction: alpha must grow toward the
        // rect's bottom edge.
        assertTrue(Color.alpha(linear.getPixel(50, 98)) > Color.alpha(linear.getPixel(50, 60)));
    }

    // Helpers
    @Test
    public void extendableSavedStateSurvivesParcelRoundTrip() {
        // EMPTY_STATE stands in for the superstate, so only the one named bundle is written into
        // the parcel.
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle bundle = new Bundle();
        bundle.putString("name", "kas");
        state.states.put("sheet", bundle);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // After writing, the position sits at the end of the data; without rewinding, the creator
        // would read from there.
        parcel.setDataPosition(0);
        ExtendableSavedState copy = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(1, copy.states.size());
        assertEquals("kas", copy.states.get("sheet").getString("name"));
    }

    // Helpers
    @Test
    public void remoteProxySendsTokenFirstAndRethrowsRemoteException() throws Exception {
        // An in-process Binder, so transact reaches onTransact directly; code 2 writes an
        // exception header and any other code writes a success header followed by the upper-cased
        // text, and returning true marks the call as handled.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws if the token is not the first thing in the request, which is how this
                // test checks the proxy's write order.
                data.enforceInterface(TOKEN);
                String text = data.readString();
                if (code == 2) {
                    // IllegalStateException is one of the exception types Parcel can carry, and
                    // readException rebuilds it on the caller's side with the same message.
                    reply.writeException(new IllegalStateException("no " + text));
                } else {
                    reply.writeNoException();
                    reply.writeString(text.toUpperCase());
                }
                return true;
            }
        };
        EchoProxy proxy = new EchoProxy(remote);
        assertEquals("KAS", proxy.echo(1, "kas"));
        // A remote failure has to reach the caller as the same exception type and message, not as
        // a reply string.
        try {
            proxy.echo(2, "kas");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("no kas", e.getMessage());
        }
    }

    // Helpers
    @Test
    public void threadLocalRandomProviderGivesEachThreadItsOwnRandom() throws Exception {
        // The same thread must get the same instance on every call, and another thread a different
        // one.
        ThreadLocalRandomProvider provider = new ThreadLocalRandomProvider();
        Random mine = provider.getRandom();
        assertSame(mine, provider.getRandom());
        // The lambda cannot assign a local variable, so the other thread's Random is carried out
        // through this reference.
        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(provider.getRandom()));
        thread.start();
        // join waits until the other thread has stored its value, so other.get() cannot be null or
        // out of date here.
        thread.join();
        assertNotSame(mine, other.get());
    }

    // Helpers
    @Test
    public void setViewTreeOwnerTagsTheView() {
        // Both getters return null; only the object's identity matters, because the test checks
        // that the tag holds this exact owner.
        SavedStateOwner owner = new SavedStateOwner() {
            @Override
            public SavedStateRegistry getSavedStateRegistry() {
                return null;
            }

            @Override
            public Lifecycle getLifecycle() {
                return null;
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        ViewTagKt.setViewTreeOwner(view, owner);
        assertSame(owner, view.getTag(TagKeys.viewTreeOwnerTagKey));
    }
}
