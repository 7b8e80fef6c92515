/*
 * Routes broadcast intents to callbacks by their action string. Each of the three known actions
 * (play, pause and audio) calls its own Function1 with Unit. A null intent or action, an unknown
 * action or an unset callback does nothing.
 */
package com.example.garterio.view.mediaplayer.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PIPBroadcast extends BroadcastReceiver {
    /**
     * Set by the owner; any callback left null turns its action into a no-op.
     */
    public Function1 onClickAudio;
    public Function1 onClickPause;
    public Function1 onClickPlay;

    public final void onReceive(Context context, Intent intent) {
        Function1 it;
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                int hashCode = action.hashCode();
                Unit unit = Unit.INSTANCE;
                // The hash only narrows the choice, and equals confirms the exact string, so a
                // different action with the same hash is ignored.
                switch (hashCode) {
                    case -1054288683:
                        if (action.equals("PIP_ACTION_PLAY") && (it = this.onClickPlay) != null) {
                            it.invoke(unit);
                            return;
                        }
                        return;
                    case 1663206965:
                        if (action.equals("PIP_ACTION_AUDIO") && (it = this.onClickAudio) != null) {
                            it.invoke(unit);
                            return;
                        }
                        return;
                    case 1676480597:
                        if (action.equals("PIP_ACTION_PAUSE") && (it = this.onClickPause) != null) {
                            it.invoke(unit);
                            return;
                        }
                        return;
                }
            }
        }
    }
}
