/*
 * Holds a byte array by reference; the constructor keeps the caller's array.
 */
package com.drarivel.lib.doc.office.fc.fs.storage;

public final class RawDataBlock {
   public final byte[] _data;

   public RawDataBlock(byte[] data) {
      this._data = data;
   }
}
