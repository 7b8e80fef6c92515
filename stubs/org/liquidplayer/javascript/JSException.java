/*
 * Stand-in for LiquidCore's script error (LiquidCore is not served by any registry here): thrown
 * when Rhino cannot run a script.
 */
package org.liquidplayer.javascript;

public class JSException extends RuntimeException {
    public JSException(String message, Throwable cause) {
        super(message, cause);
    }
}
