/*
 * Holds one shared ThreeArgFunction, set once at class load to DefaultFunction.INSTANCE after that
 * instance is passed with 3 to launchScope.
 */
package app.flow;

import functions.ThreeArgFunction;

import launch.CoroutineLauncher;

public abstract class FlowDefaults {
    public static final ThreeArgFunction DEFAULT_CONTEXT;

    static {
        DefaultFunction defaultFunction = DefaultFunction.INSTANCE;
        CoroutineLauncher.launchScope(3, defaultFunction);
        DEFAULT_CONTEXT = defaultFunction;
    }
}
