/*
 * Abstract Android Service subclass that adds no members or behaviour of its own.
 */
package com.example.garterio.view.folders;

import android.app.Service;

public abstract class SpleeterService extends Service {

}
