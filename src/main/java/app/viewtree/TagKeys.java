package app.viewtree;

public final class TagKeys {
    public static final int viewTreeOwnerTagKey;

    static {
        viewTreeOwnerTagKey = 2131296854;
    }
}
