/*
 * Declares one constant, DEFAULT, a Bucket wrapping AnalysisToolPak.instance, built once when the
 * interface initializes.
 */
package com.drarivel.lib.doc.office.fc.hssf.formula.udf;

import com.drarivel.lib.doc.office.fc.hssf.formula.atp.AnalysisToolPak;
import com.facebook.imagepipeline.memory.Bucket;

public interface UDFFinder {

    public Bucket DEFAULT = new Bucket( AnalysisToolPak.instance );
}
