/*
 * Shared ShortField constants for two block sizes; each pairs a size with the power of two giving
 * it (2^9 = 512, 2^12 = 4096).
 */
package com.drarivel.lib.doc.office.fc.fs.filesystem;

import org.apache.poi.util.ShortField;

public interface CFBConstants {
   ShortField SMALLER_BIG_BLOCK_SIZE_DETAILS = new ShortField(512, 1, (short)9);
   ShortField LARGER_BIG_BLOCK_SIZE_DETAILS = new ShortField(4096, 1, (short)12);
}
