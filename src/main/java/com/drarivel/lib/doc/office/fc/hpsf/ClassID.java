/*
 * Reads a 16-byte class identifier from a fixed offset of a buffer, and compares, hashes and
 * prints it. Because the constructor reverses the first three fields, toString prints them in the
 * usual GUID grouping.
 */
package com.drarivel.lib.doc.office.fc.hpsf;

import com.drarivel.lib.doc.office.fc.util.HexDump;

public final class ClassID {
   public final byte[] bytes = new byte[16];

   // reads the 16-byte id at offset 80, reversing the byte order of the first three fields
   public ClassID(byte[] src) {
      // src needs at least 96 bytes; for example src[80..83] = 01 02 03 04 becomes bytes[0..3] =
      // 04 03 02 01.
      this.bytes[0] = src[83];
      this.bytes[1] = src[82];
      this.bytes[2] = src[81];
      this.bytes[3] = src[80];
      this.bytes[4] = src[85];
      this.bytes[5] = src[84];
      this.bytes[6] = src[87];
      this.bytes[7] = src[86];

      for(int i = 8; i < 16; ++i) {
         this.bytes[i] = src[i + 80];
      }

   }

   public final String toString() {
      // 38 characters: 32 hex digits, 4 dashes and 2 braces.
      StringBuffer buffer = new StringBuffer(38);
      buffer.append('{');

      for(int i = 0; i < 16; ++i) {
         buffer.append(HexDump.toHex(2, this.bytes[i]));
         // Dashes after bytes 3, 5, 7 and 9 give groups of 8-4-4-4-12 hex digits.
         if (i == 3 || i == 5 || i == 7 || i == 9) {
            buffer.append('-');
         }
      }

      buffer.append('}');
      return buffer.toString();
   }

   public final boolean equals(Object o) {
      if (o != null && o instanceof ClassID) {
         ClassID other = (ClassID)o;
         if (this.bytes.length != other.bytes.length) {
            return false;
         } else {
            for(int i = 0; i < this.bytes.length; ++i) {
               if (this.bytes[i] != other.bytes[i]) {
                  return false;
               }
            }

            return true;
         }
      } else {
         return false;
      }
   }

   public final int hashCode() {
      // Equal byte arrays yield equal strings, so the hash agrees with equals.
      return (new String(this.bytes)).hashCode();
   }
}
