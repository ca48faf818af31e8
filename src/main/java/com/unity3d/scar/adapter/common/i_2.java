/*
 * Abstract base for e_2 implementations that keeps the error handler given at construction, the
 * current display, an ad state holder and a concurrent map.
 */
package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import admodel.AdDisplay;
import adstate.AdStateHolder;

public abstract class i_2 implements e_2
{

    public final c<j_2> d;

    public AdDisplay c;

    public final ConcurrentHashMap b_4 = new ConcurrentHashMap();

    public AdStateHolder a;

    public i_2( c<j_2> errorHandler )
    {
        this.d = errorHandler;
    }
}
