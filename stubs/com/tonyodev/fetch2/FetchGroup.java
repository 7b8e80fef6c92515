/*
 * Stand-in for Fetch2's download group (Fetch2 is not served by any registry here): the state of
 * one group's downloads at the moment of a callback.
 */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2.model.FetchGroupInfo;

public class FetchGroup extends FetchGroupInfo {
    public FetchGroup(int id, Iterable<? extends Download> all) {
        super(id, all);
    }
}
