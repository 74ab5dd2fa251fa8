package y5;

/**
 * Stand-in for a Google Mobile Ads internal (the mediation adapter factory), as this app's code
 * names it. No ad is ever served here.
 */
public final class bs {
    public bs() {
    }
}
