package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ComponentRuntime implements ComponentContainer {
    private final Map<Class<?>, LazyProvider<?>> components = new HashMap();
    private final EventBus eventBus;
    private final List<Component<?>> sortedComponents;

    public ComponentRuntime(Executor executor, Iterable<ComponentRegistrar> registrars, Component<?>... additionalComponents) {
        EventBus bus = new EventBus(executor);
        this.eventBus = bus;
        ArrayList arrayList = new ArrayList();
        arrayList.add(Component.of(bus, EventBus.class, Publisher.class, Subscriber.class));
        for (ComponentRegistrar componentRegistrar : registrars) {
            arrayList.addAll(componentRegistrar.getComponents());
        }
        Collections.addAll(arrayList, additionalComponents);
        this.sortedComponents = Collections.unmodifiableList(ComponentSorter.sorted(arrayList));
        for (Component<?> component : this.sortedComponents) {
            registerComponent(component);
        }
        validateDependencies();
    }

    @Override // com.google.firebase.components.ComponentContainer
    public final <T> Provider<T> getProvider(Class<T> anInterface) {
        Preconditions.checkNotNull(anInterface, "Null interface requested.");
        return (Provider<T>) this.components.get(anInterface);
    }

    @Override // com.google.firebase.components.ComponentContainer
    public final Object get(Class anInterface) {
        return ComponentContainers.get(this, anInterface);
    }

    public final void initializeEager(boolean includeConditional) {
        for (Component<?> component : this.sortedComponents) {
            if (component.isAlwaysEager() || (component.isConditionallyEager() && includeConditional)) {
                get((Class) component.getProvidedInterfaces().iterator().next());
            }
        }
        this.eventBus.drainPendingEvents();
    }

    private final <T> void registerComponent(Component<T> component) {
        LazyProvider<?> lazyProvider = new LazyProvider<>(component.getFactory(), new ScopedComponentContainer(component, this));
        for (Class<? super T> anInterface : component.getProvidedInterfaces()) {
            this.components.put(anInterface, lazyProvider);
        }
    }

    private final void validateDependencies() {
        for (Component<?> component : this.sortedComponents) {
            for (Dependency dependency : component.getDependencies()) {
                if (dependency.isRequired() && !this.components.containsKey(dependency.getInterface())) {
                    throw new MissingDependencyException(String.format("Unsatisfied dependency for component %s: %s", component, dependency.getInterface()));
                }
            }
        }
    }
}
