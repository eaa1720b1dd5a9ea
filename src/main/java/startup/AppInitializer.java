/*
 * Runs startup components once per process and caches the object each one returns. getInstance
 * creates a single shared instance lazily with double-checked locking on sLock. initialize runs
 * under that same lock. It creates a component through its no-argument constructor, first
 * initializes each class listed by its a(), then calls b(context) and stores the result. The set
 * passed in by the caller tracks the components in progress, so meeting one of them again is
 * reported as a cycle.
 */
package startup;

import android.content.Context;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppInitializer {

    public final Context context;
    /**
     * volatile, so the unlocked first check in getInstance sees either null or a fully built
     * instance.
     */
    public static volatile AppInitializer sInstance;
    public static final Object sLock = new Object();

    

    public final HashSet initializing;
    
    /**
     * Maps each finished component class to the object its b(context) returned. Null results are
     * cached too, since lookups use containsKey.
     */
    public final HashMap initialized;

    public AppInitializer(Context context) {
        // The application context is kept rather than the one passed in, because this instance
        // lives in a static field and would otherwise keep an Activity alive.
        this.context = context.getApplicationContext();

        initializing = new HashSet();
        initialized = new HashMap();

    }

    public static AppInitializer getInstance(Context context) {
        if (AppInitializer.sInstance == null) {
            Object locking = AppInitializer.sLock;
            synchronized (locking) {
                if (AppInitializer.sInstance == null) {
                    AppInitializer.sInstance = new AppInitializer(context);
                }
            }
        }
        AppInitializer appInitializer = AppInitializer.sInstance;

        return appInitializer;
    }

    /**
     * The lock is reentrant, so recursive calls for dependencies on the same thread do not block.
     * Example: A needs B and B needs A. Initializing A adds A to the set and calls initialize(B),
     * which calls initialize(A). That call finds A in the set and throws IllegalStateException.
     * B's catch wraps it in a StartupException, and A's catch wraps that one again.
     */
    public <T> T initialize(Class<? extends b_2<?>> component, Set<Class<?>> hashset) {
        T res;

        Object result = null;

        Object locking = AppInitializer.sLock;
        synchronized(locking) {
            boolean InitializerCompat = s1.a_2.a();
            try {
                if(InitializerCompat) {
                    Trace.beginSection(component.getSimpleName());
                }
                // A component that is still being initialized means a dependency cycle
                if(hashset.contains(component)) {
                    String str = "Cannot initialize %s. Cycle detected.";

                    String name = component.getName();
                    Object[] args = new Object[]{name};
                    String format = String.format(str, args);
                    throw new IllegalStateException(format);
                }
                else {
                    boolean containsKey = initialized.containsKey(component);
                    if(!containsKey) {
                        hashset.add(component);
                        try {
                            b_2<?> initializer = (b_2<?>)((b_2<?>)component.getDeclaredConstructor().newInstance());
                            // Initialize the dependencies first
                            List<Class<? extends b_2<?>>> dependencies = initializer.a();
                            boolean isEmpty = dependencies.isEmpty();
                            if(!isEmpty) {
                                for(Class dependency : dependencies) {
                                    boolean contains = initialized.containsKey(dependency);
                                    if(!contains) {
                                        // Dependencies that already have a cached result are
                                        // skipped. The same set is passed down, so cycle detection
                                        // covers the whole chain.
                                        initialize(dependency, hashset);
                                    }
                                }
                            }

                            Object created = initializer.b(context);
                            // The component leaves the in-progress set only on success. If it
                            // fails, the class stays in the caller's set.
                            hashset.remove(component);
                            HashMap hashMap = initialized;
                            hashMap.put(component, created);
                            result = created;
                        }
                        catch(Throwable throwable) {
                            throw new StartupException(throwable);
                        }
                    }
                    else {
                        // A cached component is returned without constructing or running it again.
                        Object existing = initialized.get(component);
                        result = existing;
                    }
                }
            }
            finally {
                Trace.endSection();
            }
            res = (T) result;
        }
        return res;
    }
}
