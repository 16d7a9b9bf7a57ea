package app.ads;

/**
 * The base of the mediation results; its subtypes declare all the members they need.
 */
@Deprecated
public interface AdMediationBase {
}
