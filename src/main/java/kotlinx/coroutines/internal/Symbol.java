/*
 * Holds one string and a numeric kind code, and uses the string in three ways. As an EventBus
 * Logger it writes to Android's Log with the string as the tag. In zzb it is placed between list
 * elements, and for kind 0 toString wraps it in angle brackets. The string and code are fixed at
 * construction, and the constructors differ only in which of them the caller supplies.
 */
package kotlinx.coroutines.internal;

import ai.onnxruntime.MapInfo$$ExternalSyntheticOutline0;

import android.util.Log;

import java.io.IOException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public final class Symbol implements Logger {
    /**
     * Kind code; toString treats only 0 specially, and every other value gets Object's default
     * text.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Android log tag in both log methods and separator in zzb.
     */
    public final String symbol;

    /**
     * The argument is ignored: the kind is always 4 and the string a newline, so zzb on such an
     * instance puts each element on its own line.
     */
    public Symbol(int i) {
        this.$r8$classId = 4;
        this.symbol = "\n";
    }

    public Symbol(String str, int i) {
        this.$r8$classId = i;
        this.symbol = str;
    }

    /**
     * Converts a java.util.logging level to an android.util.Log priority by numeric value: below
     * 500 gives 2, 500 to 799 gives 3, 800 to 899 gives 4, 900 to 999 gives 5, and 1000 or more
     * gives 6; e.g. Level.WARNING (900) gives 5.
     */
    public static int mapLevel(Level level) {
        int intValue = level.intValue();
        if (intValue < 800) {
            return intValue < 500 ? 2 : 3;
        } else if (intValue < 900) {
            return 4;
        } else {
            return intValue < 1000 ? 5 : 6;
        }
    }

    @Override // org.greenrobot.eventbus.Logger
    public final void log(Level level, String str) {
        // Level.OFF is dropped here; its very large value would otherwise map to priority 6 and be
        // printed.
        if (level != Level.OFF) {
            Log.println(mapLevel(level), this.symbol, str);
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.$r8$classId) {
            case 0:
                return "<" + this.symbol + ">";
            default:
                return super.toString();
        }
    }

    /**
     * Joins elements with the string between them: e.g. ["a", 2] with a newline gives "a\n2", and
     * an empty list gives "". Non-CharSequence elements go through toString, and a null element
     * throws NullPointerException at getClass.
     */
    public final String zzb(AbstractList abstractList) {
        Iterator it = abstractList.iterator();
        StringBuilder append = new StringBuilder();
        try {
            if (it.hasNext()) {
                Object next = it.next();
                next.getClass();
                CharSequence charSequence = next instanceof CharSequence ? (CharSequence) next : next.toString();
                while (true) {
                    ((Appendable) append).append(charSequence);
                    if (!it.hasNext()) {
                        break;
                    }
                    ((Appendable) append).append((CharSequence) this.symbol);
                    Object next2 = it.next();
                    next2.getClass();
                    charSequence = next2 instanceof CharSequence ? (CharSequence) next2 : next2.toString();
                }
            }
            return append.toString();
        } catch (IOException e) {
            // Appendable declares IOException but a StringBuilder never throws it, so this branch
            // is treated as unreachable.
            throw new AssertionError(e);
        }
    }

    /**
     * The second argument is ignored and the string is always the literal shown.
     */
    public /* synthetic */ Symbol(int i, int i2) {
        this.$r8$classId = i;
        this.symbol = "#vk ";
    }

    @Override // org.greenrobot.eventbus.Logger
    public final void log(Level level, String str, Throwable th) {
        if (level != Level.OFF) {
            Log.println(mapLevel(level), this.symbol, MapInfo$$ExternalSyntheticOutline0.m_4(str, "\n").append(Log.getStackTraceString(th)).toString());
        }
    }
}
