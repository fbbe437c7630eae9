package com.bumptech.glide;

import cache.BitmapPoolFactory;
import cache.DiskCacheFactory;
import cache.DiskCacheStore;

import collection.OptionsMap;

import com.bumptech.glide.manager.RequestManagerFactory;

import dispatch.TaskRegistry;

import executor.Pool;

import load.LoadEngine;

import pools.ComponentPool;

import recycle.BitmapStore;
import recycle.MemoryStore;

import java.util.List;

/**
 * Public fields start null and are filled by callers; only the map, pool, log level and registry
 * are created here.
 */
public final class GlideBuilder {
    public LoadEngine engine;
    public BitmapStore bitmapStore;
    public MemoryStore memoryStore;
    public DiskCacheFactory diskCacheFactory;
    public Pool mainPool;
    public Pool cachePool;
    public DiskCacheStore diskCacheStore;
    public BitmapPoolFactory bitmapPoolFactory;
    public RequestManagerFactory requestManagerFactory;
    public RequestManagerFactory fallbackFactory;
    public Pool auxPool;
    public List defaultTransitions;
    public final OptionsMap optionsMap = new OptionsMap();
    public final ComponentPool componentPool = new ComponentPool(2);
    public final int logLevel;
    public final TaskRegistry connectivityMonitorFactory;

    public GlideBuilder() {
        // Assigned before this is passed on below, so the value is already set there;
        // connectivityMonitorFactory is still unset at that point.
        this.logLevel = 4;
        this.connectivityMonitorFactory = new TaskRegistry(26, this);
    }
}
