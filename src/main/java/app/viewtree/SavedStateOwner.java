package app.viewtree;

import androidx.lifecycle.n_2;

public interface SavedStateOwner extends n_2 {
    SavedStateRegistry getSavedStateRegistry();
}
