/*
 * Attaches a SavedStateOwner to a view as a tag under the key from TagKeys, rejecting a null view
 * first.
 */
package app.viewtree;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTagKt {
    public static final void setViewTreeOwner(View view, SavedStateOwner savedStateOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // A null owner is stored as given, replacing any earlier one.
        view.setTag(TagKeys.viewTreeOwnerTagKey, savedStateOwner);
    }
}
