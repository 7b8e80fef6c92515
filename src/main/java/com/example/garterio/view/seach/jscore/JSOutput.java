/*
 * Passes strings sent from script code on to a callback, first printing each one to standard
 * output.
 */
package com.example.garterio.view.seach.jscore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class JSOutput {
    private final Function1<? super String, Unit> compilation;

    public JSOutput(Function1<? super String, Unit> compilation) {
        this.compilation = compilation;
    }

    public void send(String output) {
        String message = "JSOutput - output " + output;
        System.out.println((Object) message);
        this.compilation.invoke(output);
    }
}
