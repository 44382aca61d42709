// Stand-in for the maker's ad SDK core (com.brivatix.ads, not served): only what the app calls.
package com.brivatix.ads;

/** A unit of work handed to TaskHelper. */
public abstract class Task {
    public abstract void execute() throws Exception;
}
