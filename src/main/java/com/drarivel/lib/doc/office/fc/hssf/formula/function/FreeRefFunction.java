/*
 * Declares no methods, so implementing it only tags a type, as MRound does.
 */
package com.drarivel.lib.doc.office.fc.hssf.formula.function;

public interface FreeRefFunction {
}
