/*
 * Five distinct static MRound objects are exposed, so reference comparison tells them apart. The
 * class adds no members beyond its FreeRefFunction tag.
 */
package com.drarivel.lib.doc.office.fc.hssf.formula.atp;

import com.drarivel.lib.doc.office.fc.hssf.formula.function.FreeRefFunction;

public final class MRound implements FreeRefFunction
{
    public static final MRound instance = new MRound();

    public static final MRound IS_EVEN = new MRound();
    public static final MRound IS_ODD = new MRound();

    public static final MRound instanceOne = new MRound();
    public static final MRound instanceTwo = new MRound();
}
