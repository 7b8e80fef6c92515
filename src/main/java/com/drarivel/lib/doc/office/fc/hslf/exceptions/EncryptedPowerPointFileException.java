/*
 * Signals an encrypted PowerPoint document; it only passes its message up to
 * EncryptedDocumentException.
 */
package com.drarivel.lib.doc.office.fc.hslf.exceptions;

import org.apache.poi.EncryptedDocumentException;

public final class EncryptedPowerPointFileException extends EncryptedDocumentException {
   public EncryptedPowerPointFileException(String message) {
      super(message);
   }
}
