/* Stand-in for the Cast framework (play-services-cast-framework, not served): only the members the app calls; no real casting. */
package com.google.android.gms.cast.framework;

/** A provider of sessions besides Cast's own; the app adds none. */
public abstract class SessionProvider {
}
