/*
 * Stand-in for LiquidCore's promise (LiquidCore is not served by any registry here): a script
 * Promise that Java settles later from any thread.
 */
package org.liquidplayer.javascript;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class JSPromise {
    private final JSContext context;
    final Scriptable promise;
    private Function resolve;
    private Function reject;

    public JSPromise(JSContext context) {
        this.context = context;
        this.promise = context.call(() -> {
            Function constructor = (Function) context.scope().get("Promise", context.scope());
            BaseFunction executor = new BaseFunction() {
                @Override
                public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                    resolve = (Function) args[0];
                    reject = (Function) args[1];
                    return Undefined.instance;
                }
            };
            return constructor.construct(Context.getCurrentContext(), context.scope(), new Object[]{executor});
        });
    }

    public void resolve(Object value) {
        settle(resolve, value);
    }

    public void reject(Object value) {
        settle(reject, value);
    }

    private void settle(Function function, Object value) {
        context.post(() -> function.call(Context.getCurrentContext(), context.scope(), context.scope(),
                new Object[]{context.toJS(value)}));
    }
}
