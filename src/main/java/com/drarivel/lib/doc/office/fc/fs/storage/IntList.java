/*
 * Implements the RC4 stream cipher. _array is the 256-entry permutation, and _limit and fillval
 * are the two running indices. setKey must run before write, because it fills the permutation and
 * resets both indices. Each write then advances the keystream by one byte and XORs it into the
 * output, so the same key and call sequence both encrypts and decrypts.
 */
package com.drarivel.lib.doc.office.fc.fs.storage;

import java.io.IOException;
import java.io.OutputStream;

public final class IntList {
   public int _array[];
   public int _limit;
   public int fillval;

   /**
    * Mode 1 allocates the 256-entry table the cipher methods work on; any other mode allocates 128
    * entries.
    */
   public IntList(int mode) {
      if (mode != 1) {
         this.fillval = 0;
         this._array = new int[128];
         this._limit = 0;
      } else {
         this._array = new int[256];
      }
   }

   // RC4 key schedule over the 256-entry state table
   public final void setKey(byte[] key) {
      this._limit = 0;
      this.fillval = 0;
      // Keys must be 1 to 32 bytes long; both indices have already been reset when this throws.
      if (key.length < 1 || key.length > 32) {
         throw new IllegalArgumentException("number of bytes must be between 1 and 32");
      } else {
         int index;
         for(int i = 0; i < this._array.length; ++i) {
            this._array[i] = i;
         }

         index = 0;

         int swapIndex;
         byte keyByte;
         int keyValue;
         for(swapIndex = 0; index < this._array.length; ++index) {
            keyByte = key[index % key.length];
            keyValue = keyByte;
            // Java bytes are signed, so this maps them to 0..255; for example -1 becomes 255.
            if (keyByte < 0) {
               keyValue = keyByte + 256;
            }

            int current = this._array[index];
            // The second index accumulates key byte plus table entry mod 256, and the two entries
            // are swapped.
            swapIndex = (keyValue + current + swapIndex) % 256;
            this._array[index] = this._array[swapIndex];
            this._array[swapIndex] = current;
         }

      }
   }

   // encrypts one byte with the RC4 keystream and writes it
   public final void write(byte value, OutputStream stream) throws IOException {
      // The first index wraps from 255 back to 0.
      this._limit = (this._limit + 1) % 256;
      int[] state = this._array;
      int current = this._limit;
      current = state[current];
      int swapValue = (this.fillval + current) % 256;
      this.fillval = swapValue;
      state = this._array;
      swapValue = state[swapValue];
      state[this._limit] = swapValue;
      this._array[this.fillval] = current;
      // After the swap the keystream byte is the entry at (S[i] + S[j]) mod 256;
      // OutputStream.write keeps only the low 8 bits of the XOR.
      stream.write(value ^ (byte)this._array[(swapValue + current) % 256]);
   }
}
