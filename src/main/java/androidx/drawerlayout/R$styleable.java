package androidx.drawerlayout;

public abstract class R$styleable {
    public static final int[] DrawerLayout;

    static {
        int[] ids = new int[1];
        ids[0] = 2130969021;
        // Array of attribute ids for DrawerLayout. It holds one entry, so index 0 is the only
        // valid styleable index.
        DrawerLayout = ids;
    }
}
