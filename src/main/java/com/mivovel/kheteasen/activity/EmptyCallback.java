package com.mivovel.kheteasen.activity;

import b.c.b.a.a.w.b_2;
import b.c.b.a.a.w.c_2;

/**
 * Listener for the ads initialisation result; it does nothing.
 */
public final class EmptyCallback implements c_2
{
    /**
     * Stateless, so one shared instance is enough.
     */
    public static final EmptyCallback INSTANCE;
    
    static {
        INSTANCE = new EmptyCallback();
    }
    
    @Override
    public final void a(final b_2 status) {
    }
}
