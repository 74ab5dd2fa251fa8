package x4;

/**
 * Stand-in for a Google Mobile Ads internal (the wrapper of an AdListener), as this app's code
 * calls it: passes a load failure on to the AdListener.
 */
public final class s3_2 extends c3_2 {
    private final q4.c_2 listener;

    public s3_2(q4.c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void failed(q4.j_2 error) {
        listener.b(error);
    }
}
