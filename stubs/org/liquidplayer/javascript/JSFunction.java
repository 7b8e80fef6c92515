/*
 * Stand-in for LiquidCore's native function (LiquidCore is not served by any registry here): a
 * subclass names one of its own methods, which scripts then call. Arguments are handed over by the
 * method's parameter types: text for String and Object (objects and arrays as JSON), JSONObject
 * for objects; missing arguments are null.
 */
package org.liquidplayer.javascript;

import org.json.JSONObject;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JSFunction {
    protected final JSContext context;
    private final String methodName;
    private BaseFunction function;

    public JSFunction(JSContext context, String methodName) {
        this.context = context;
        this.methodName = methodName;
    }

    public JSContext getContext() {
        return context;
    }

    synchronized BaseFunction function() {
        if (function != null) return function;
        Method target = null;
        for (Class<?> type = getClass(); type != null && target == null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && !method.isSynthetic() && !Modifier.isStatic(method.getModifiers())) {
                    target = method;
                }
            }
        }
        if (target == null) throw new IllegalArgumentException("No method " + methodName);
        Method method = target;
        method.setAccessible(true);
        function = new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                // Only JSONObject parameters are parsed; every other type receives text, where
                // LiquidCore also converts to numbers, booleans or JSValue.
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    Object arg = i < args.length ? args[i] : null;
                    String text = context.toText(arg);
                    if (text == null || arg instanceof Undefined) values[i] = null;
                    else if (types[i] == JSONObject.class) values[i] = newJson(text);
                    else values[i] = text;
                }
                try {
                    return context.toJS(method.invoke(JSFunction.this, values));
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw Context.reportRuntimeError(String.valueOf(cause));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        return function;
    }

    private static JSONObject newJson(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }
}
