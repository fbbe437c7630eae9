package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import collection.OptionsMap;

import com.bumptech.glide.manager.RequestManagerFactory;

import dispatch.TaskRegistry;

import lazy.LazyValue;

import load.LoadEngine;

import pools.ComponentPool;

import recycle.MemoryStore;

import target.TargetFactory;

import java.util.List;
import java.util.Map;

/**
 * Wraps the application context rather than the given one, so it never keeps an activity or
 * service alive.
 */
public final class GlideContext extends ContextWrapper {
    public static final GlideOptions DEFAULT_REQUEST_OPTIONS = new GlideOptions();
    public TargetFactory targetFactory;
    public final MemoryStore memoryStore;
    public final RequestManagerFactory requestManagerRetriever;
    public final TaskRegistry registry;
    public final List registeredComponents;
    public final Map transcodeRegistry;
    public final LoadEngine engine;
    public final ComponentPool componentPool;
    public final int logLevel;
    public final LazyValue lazyRegistry;

    public GlideContext(Context context, MemoryStore memoryStore, RegistryFactory registryFactory, RequestManagerFactory requestManagerFactory, TaskRegistry taskRegistry, OptionsMap optionsMap, List list, LoadEngine engine, ComponentPool componentPool, int logLevel) {
        super(context.getApplicationContext());
        this.memoryStore = memoryStore;
        this.requestManagerRetriever = requestManagerFactory;
        this.registry = taskRegistry;
        this.registeredComponents = list;
        // The OptionsMap is kept under the Map type.
        this.transcodeRegistry = optionsMap;
        this.engine = engine;
        this.componentPool = componentPool;
        this.logLevel = logLevel;
        // The registry factory is not run here; it runs on the first a() call.
        this.lazyRegistry = new LazyValue(registryFactory);
    }

    /**
     * Returns the registry through LazyValue, building it from registryFactory on first use.
     */
    public final Registry a() {
        return (Registry) this.lazyRegistry.get();
    }
}
