/*
 * Stand-in for LiquidCore's script value (LiquidCore is not served by any registry here): a value
 * of the Rhino scope of its JSContext.
 */
package org.liquidplayer.javascript;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Undefined;

public class JSValue {
    private final JSContext context;
    final Object value;

    JSValue(JSContext context, Object value) {
        this.context = context;
        this.value = value;
    }

    /** The value itself, to hand on to the context again (for example to settle a promise). */
    public JSValue toObject() {
        // Gives this value itself; LiquidCore returns a JSObject.
        return this;
    }

    @Override
    public String toString() {
        if (value == null || value instanceof Undefined) return String.valueOf(value == null ? null : "undefined");
        return context.call(() -> Context.toString(value));
    }
}
