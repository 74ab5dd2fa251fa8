package e6;

/**
 * Stand-in for a Firebase Analytics internal (the event recorder), as this app's code calls it:
 * records nothing.
 */
public final class g2_2 {
    /** Runs a recording task; nothing is recorded here. */
    public void b(x1_2 task) {
    }
}
