/*
 * Stand-in for LiquidCore's JavaScript context (LiquidCore is not served by any registry here):
 * hands the scripts to Mozilla Rhino (served). Each context owns one thread on which every script,
 * native function, promise settlement and setTimeout callback runs; callers on other threads wait
 * for their call. Only the members the app calls.
 */
package org.liquidplayer.javascript;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JSContext {
    private final ScheduledExecutorService thread;
    private volatile Thread jsThread;
    private Scriptable scope;

    public JSContext() {
        thread = new ScheduledThreadPoolExecutor(1, runnable -> {
            Thread t = new Thread(runnable, "JSContext");
            t.setDaemon(true);
            jsThread = t;
            return t;
        });
        call(() -> {
            scope = Context.getCurrentContext().initStandardObjects();
            ScriptableObject.putProperty(scope, "setTimeout", new BaseFunction() {
                @Override
                public Object call(Context cx, Scriptable s, Scriptable thisObj, Object[] args) {
                    Function callback = (Function) args[0];
                    long delay = args.length > 1 ? (long) Context.toNumber(args[1]) : 0L;
                    thread.schedule(() -> { run(() -> callback.call(Context.getCurrentContext(), scope, scope, new Object[0])); },
                            Math.max(0L, delay), TimeUnit.MILLISECONDS);
                    return Undefined.instance;
                }
            });
            return null;
        });
    }

    /** Runs the task on this context's thread (at once when already there) and returns its result. */
    <T> T call(Callable<T> task) {
        if (Thread.currentThread() == jsThread) return direct(task);
        try {
            return thread.submit(() -> run(task)).get();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        }
    }

    /** Queues the task on this context's thread. */
    void post(Runnable task) {
        thread.execute(() -> run(() -> {
            task.run();
            return null;
        }));
    }

    private <T> T run(Callable<T> task) {
        Context cx = Context.enter();
        try {
            cx.setLanguageVersion(Context.VERSION_ES6);
            cx.setOptimizationLevel(-1);
            T result = task.call();
            cx.processMicrotasks();
            return result;
        } catch (RhinoException e) {
            throw new JSException(e.details() + " (" + e.lineNumber() + ")", e);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JSException(e.toString(), e);
        } finally {
            Context.exit();
        }
    }

    interface Callable<T> {
        T call() throws Exception;
    }

    /** Runs a task from inside a script call, in the context already entered. */
    private static <T> T direct(Callable<T> task) {
        try {
            return task.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JSException(e.toString(), e);
        }
    }

    public JSValue evaluateScript(String script) {
        return evaluateScript(script, "script");
    }

    public JSValue evaluateScript(String script, String sourceName) {
        return new JSValue(this, call(() -> Context.getCurrentContext().evaluateString(scope, script, sourceName, 1, null)));
    }

    public JSValue property(String name) {
        return new JSValue(this, call(() -> ScriptableObject.getProperty(scope, name)));
    }

    public void property(String name, Object value) {
        call(() -> {
            ScriptableObject.putProperty(scope, name, toJS(value));
            return null;
        });
    }

    Scriptable scope() {
        return scope;
    }

    /** A Java value as Rhino sees it (call on this context's thread). */
    Object toJS(Object value) {
        if (value == null) return null;
        if (value instanceof JSValue) return ((JSValue) value).value;
        if (value instanceof JSFunction) return ((JSFunction) value).function();
        if (value instanceof JSPromise) return ((JSPromise) value).promise;
        if (value instanceof Throwable) return value.toString();
        if (value instanceof Scriptable) return value;
        return Context.javaToJS(value, scope);
    }

    /** A script value as text: JSON for objects and arrays (call on this context's thread). */
    String toText(Object value) {
        if (value == null || value instanceof Undefined) return null;
        if (value instanceof Scriptable && !(value instanceof Function)) {
            return String.valueOf(NativeJSON.stringify(Context.getCurrentContext(), scope, value, null, null));
        }
        return Context.toString(value);
    }
}
