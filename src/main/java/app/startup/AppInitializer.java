package app.startup;

import android.content.Context;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates each ComponentInitializer's result once, dependencies first, and caches it in components
 * keyed by initializer class.
 */
public final class AppInitializer {


    // Lock guarding the initialization of the components.
    public static final Object initLock = new Object();
    // Set of registered ComponentInitializer classes.
    public final Set<Class<? extends ComponentInitializer<?>>> registeredClasses;
    // This map will contain all the initialized components, keyed by their initializer class.
    public final Map<Class<?>, Object> components;
    public final Context context;
    // Shared AppInitializer instance.
    public volatile static AppInitializer instance;



    public AppInitializer(Context context) {
        // Keeps the application context so that no Activity is held by this instance.
        this.context = context.getApplicationContext();
        registeredClasses = new HashSet<>();
        components = new HashMap<>();
    }


    @SuppressWarnings({"unchecked", "TryFinallyCanBeTryWithResources"})
    public <T> T initialize(Class<? extends ComponentInitializer<?>> component, Set<Class<?>> initializing) {
        // One static lock serialises every instance. The recursive calls for dependencies re-enter
        // it, because Java monitors are reentrant.
        synchronized (AppInitializer.initLock) {

            boolean traceEnabled = androidx.tracing.Trace.isEnabled();

            try {
                if (traceEnabled) {
                    Trace.beginSection(component.getSimpleName());
                }

                // The initializing.contains(component) helps us know if any dependency cycle exists in the components.
                if (initializing.contains(component)) {
                    String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                    throw new IllegalStateException(message);
                }

                // If the given "component" is not in the map, create the instances of the components.
                if (!components.containsKey(component)) {
                    //This "initializing" set maintains the list of components which are under initialization.
                    initializing.add(component);

                    try {

                        // The initializer needs a no-arg constructor. Reflection errors surface as
                        // InitializationException.
                        ComponentInitializer<?> instance = component.getDeclaredConstructor().newInstance();

                        List<Class<? extends ComponentInitializer<?>>> dependencies = instance.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class<? extends ComponentInitializer<?>> dependency : dependencies) {
                                // Dependencies are created before this component's create(context)
                                // runs. Ones already cached are skipped.
                                if (!components.containsKey(dependency)) {
                                    initialize(dependency, initializing);
                                }
                            }
                        }

                        Object created = instance.create(context);
                        // Once the component is successfully created, they are removed from the "initializing" set.
                        initializing.remove(component);
                        // And the created component is placed in the map along with it's initializer class.
                        components.put(component, created);
                    } catch (Throwable throwable) {
                        // Wraps every failure, including a cycle error thrown by a nested call.
                        throw new InitializationException(throwable);
                    }
                }
                // This cast is unchecked. A wrong T fails with ClassCastException at the caller's
                // assignment.
                return (T) components.get(component);
            } finally {
                Trace.endSection();
            }
        }
    }
}
