/*
 * Stand-in for Fetch2's implementation class (Fetch2 is not served by any registry here): the
 * default Fetch instance, with the lock and work queue the app posts pause and resume tasks to.
 */
package com.tonyodev.fetch2.fetch;

import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2core.HandlerWrapper;

public final class FetchImpl extends Fetch {
    public final Object lock = new Object();
    public final HandlerWrapper handlerWrapper = new HandlerWrapper();

    public FetchImpl(FetchConfiguration configuration) {
        super(configuration);
    }
}
