/*
 * Abstract base type that declares no members of its own.
 */
package com.drarivel.lib.doc.office.fc.hslf.model;

public abstract class Sheet {

}
