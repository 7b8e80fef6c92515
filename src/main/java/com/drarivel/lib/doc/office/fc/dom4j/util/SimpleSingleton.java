/*
 * Holds one object created by reflection from a class name. Setting the name builds the instance
 * through the thread's context class loader, and falls back to Class.forName when that throws.
 */
package com.drarivel.lib.doc.office.fc.dom4j.util;

public final class SimpleSingleton {
   public String singletonClassName;
   public Object singletonInstance;

   public final void setSingletonClassName(String singletonClassName) {
      this.singletonClassName = singletonClassName;
      // A null name leaves any earlier instance unchanged.
      if (this.singletonClassName != null) {
         try {
            this.singletonInstance = Thread.currentThread().getContextClassLoader().loadClass(this.singletonClassName).newInstance();
         } catch (Exception e) {
            try {
               this.singletonInstance = Class.forName(this.singletonClassName).newInstance();
            } catch (Exception ignored) {
               // the instance stays unset when the class cannot be created
            }
         }
      }
   }
}
