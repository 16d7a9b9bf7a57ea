package app.ads;

/**
 * Final and adds no members; it only gives the parent type a concrete name here.
 */
@Deprecated
public final class LegacyAdAdapter extends e2.t_2 {}
