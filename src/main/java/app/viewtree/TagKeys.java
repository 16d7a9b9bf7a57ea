/*
 * Holds the integer used as the view tag key for storing a view tree owner.
 */
package app.viewtree;

public final class TagKeys {
    public static final int viewTreeOwnerTagKey = 2131296854;
}
