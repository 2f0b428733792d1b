/*
 * Builds a dependency-injection container from registrar-supplied components plus its own event
 * bus, and creates each component only when it is first requested. The constructor gathers the
 * components, runs cycle detection, registers one Lazy per component under every interface it
 * provides, and then fails if a required dependency has no single-value provider. initializeEager
 * then creates the eager components and only afterward releases the events the bus held back
 * during startup.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ComponentRuntime extends AbstractComponentContainer {
    /**
     * Holds one Lazy per interface for value components; if two value components provide the same
     * interface, the later registration replaces the earlier one.
     */
    private final Map<Class<?>, Lazy<?>> components = new HashMap();
    /**
     * Multi-binding components: every provider for an interface is kept here and resolved together
     * by setOfProvider.
     */
    private final Map<Class<?>, Set<Lazy<?>>> setComponents = new HashMap<>();
    private final EventBus eventBus;
    private final List<Component<?>> sortedComponents;

    public ComponentRuntime(Executor executor, Iterable<ComponentRegistrar> registrars, Component<?>... additionalComponents) {
        EventBus bus = new EventBus(executor);
        this.eventBus = bus;
        ArrayList allComponents = new ArrayList();
        // The bus is registered as an ordinary component first, so other components can declare
        // EventBus, Publisher or Subscriber as dependencies.
        allComponents.add(Component.of(bus, EventBus.class, Publisher.class, Subscriber.class));
        for (ComponentRegistrar componentRegistrar : registrars) {
            allComponents.addAll(componentRegistrar.getComponents());
        }
        Collections.addAll(allComponents, additionalComponents);
        CycleDetector.detect(allComponents);
        this.sortedComponents = Collections.unmodifiableList(allComponents);
        for (Component<?> component : this.sortedComponents) {
            registerComponent(component);
        }
        validateDependencies();
    }

    @Override
    public final <T> Provider<T> getProvider(Class<T> anInterface) {
        Preconditions.checkNotNull(anInterface, "Null interface requested.");
        // Returns null when no value component provides the interface; interfaces that are
        // provided only as set components are not found here.
        return (Provider<T>) this.components.get(anInterface);
    }

    @Override
    public final Object get(Class anInterface) {
        return super.get(anInterface);
    }

    @Override
    public final <T> Provider<Set<T>> setOfProvider(Class<T> anInterface) {
        // The provider set is captured when setOfProvider is called; each get on the returned
        // Provider builds a fresh unmodifiable set from it, which is empty for an unknown
        // interface.
        Set<Lazy<?>> providers = this.setComponents.getOrDefault(anInterface, Collections.emptySet());
        return () -> {
            Set<T> set = new HashSet<>();
            for (Lazy<?> provider : providers) {
                set.add((T) provider.get());
            }
            return Collections.unmodifiableSet(set);
        };
    }

    public final void initializeEager(boolean includeConditional) {
        for (Component<?> component : this.sortedComponents) {
            // Always-eager components are created on every call, while eager-in-default-app ones
            // are created only when includeConditional is true; each one is requested through its
            // first provided interface.
            if (component.isAlwaysEager() || (component.isEagerInDefaultApp() && includeConditional)) {
                get((Class) component.getProvidedInterfaces().iterator().next());
            }
        }
        // Draining after eager creation means events published during startup reach only handlers
        // that subscribed while the eager components were being built.
        this.eventBus.drainPendingEvents();
    }

    private final <T> void registerComponent(Component<T> component) {
        // All interfaces of one component share this single Lazy, and the factory receives a
        // RestrictedComponentContainer that wraps this runtime instead of the runtime itself.
        Lazy<T> lazyProvider = new Lazy<>(() -> component.getFactory().create(new RestrictedComponentContainer(component, this)));
        for (Class<? super T> anInterface : component.getProvidedInterfaces()) {
            if (component.isValue()) {
                this.components.put(anInterface, lazyProvider);
            } else {
                this.setComponents.computeIfAbsent(anInterface, k -> new HashSet<>()).add(lazyProvider);
            }
        }
    }

    private final void validateDependencies() {
        for (Component<?> component : this.sortedComponents) {
            for (Dependency dependency : component.getDependencies()) {
                // Only required dependencies are checked, and only against value components: a
                // component that requires X, where X is provided only as a set component, throws
                // MissingDependencyException here.
                if (dependency.isRequired() && !this.components.containsKey(dependency.getInterface())) {
                    throw new MissingDependencyException(String.format("Unsatisfied dependency for component %s: %s", component, dependency.getInterface()));
                }
            }
        }
    }
}
