/*
 * Declares a one-element array of attribute resource IDs for styling.
 */
package androidx.swiperefreshlayout;

public abstract class R$styleable {
    public static final int[] SwipeRefreshLayout = {2130969688};
}
