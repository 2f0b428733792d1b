/*
 * Exercises the component runtime with small lambda-backed interfaces. It resolves a component
 * with one required dependency and one set dependency, rejects a missing required dependency when
 * the runtime is built, and holds published events until an eager component subscribes.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ComponentRuntimeTest {

    /**
     * Greeter is the component under test; Name and Plugin serve as its single dependency and its
     * set dependency.
     */
    interface Greeter {
        String greet();
    }

    interface Name {
        String value();
    }

    interface Plugin {
        String id();
    }

    private static ComponentRuntime runtime(Component<?>... components) {
        // Runnable::run executes each task at once on the calling thread, so no test waits on
        // another thread; the empty list adds nothing beyond the components passed in.
        return new ComponentRuntime(Runnable::run, Collections.emptyList(), components);
    }

    @Test
    public void resolvesComponentWithItsDependencies() {
        Component<Greeter> greeter = Component.builder(Greeter.class)
                .add(Dependency.required(Name.class))
                .add(Dependency.setOf(Plugin.class))
                .factory(c -> {
                    // The factory runs when the runtime creates the Greeter, pulling Name and the
                    // whole Plugin set from the container c.
                    Name name = c.get(Name.class);
                    Set<Plugin> plugins = c.setOf(Plugin.class);
                    return () -> "hello " + name.value() + " with " + plugins.size() + " plugins";
                })
                .build();
        // The two intoSet components of the same type are gathered into one set, which is why the
        // greeting counts 2 plugins.
        ComponentRuntime runtime = runtime(greeter,
                Component.of((Name) () -> "Ann", Name.class),
                Component.intoSet((Plugin) () -> "a", Plugin.class),
                Component.intoSet((Plugin) () -> "b", Plugin.class));

        Greeter resolved = (Greeter) runtime.get(Greeter.class);
        assertEquals("hello Ann with 2 plugins", resolved.greet());
        // One instance per component.
        assertTrue(resolved == runtime.get(Greeter.class));
        // Set order is not fixed, so the ids are compared as a set.
        Set<String> ids = new HashSet<>();
        for (Plugin plugin : runtime.setOf(Plugin.class)) {
            ids.add(plugin.id());
        }
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), ids);
    }

    @Test
    public void refusesMissingRequiredDependency() {
        Component<Greeter> greeter = Component.builder(Greeter.class)
                .add(Dependency.required(Name.class))
                .factory(c -> () -> c.get(Name.class).value())
                .build();
        try {
            // Building the runtime already validates the graph, so the exception comes before any
            // get.
            runtime(greeter);
            fail();
        } catch (MissingDependencyException expected) {
        }
        // An optional one may be missing.
        Component<Greeter> optional = Component.builder(Greeter.class)
                .add(Dependency.optional(Name.class))
                .factory(c -> () -> "anyone")
                .build();
        assertEquals("anyone", ((Greeter) runtime(optional).get(Greeter.class)).greet());
    }

    @Test
    public void eventBusDeliversAfterEagerInitialization() {
        final List<String> received = new ArrayList<>();
        Component<Greeter> listener = Component.builder(Greeter.class)
                .add(Dependency.required(Subscriber.class))
                .alwaysEager()
                .factory(c -> {
                    // Only String events reach this handler; the Integer event published later is
                    // ignored.
                    c.get(Subscriber.class).subscribe(String.class, event -> received.add(event.getPayload()));
                    return () -> "listening";
                })
                .build();
        ComponentRuntime runtime = runtime(listener);
        Publisher publisher = (Publisher) runtime.get(Publisher.class);

        // Held until eager initialization has created the subscriber.
        publisher.publish(new Event<>(String.class, "early"));
        assertTrue(received.isEmpty());
        // Passing false creates only the components that are eager in every app; alwaysEager makes
        // the listener one of them, and creating it subscribes and releases the queued event.
        runtime.initializeEager(false);
        assertEquals(Collections.singletonList("early"), received);

        publisher.publish(new Event<>(String.class, "late"));
        // No subscriber takes Integer events, so the list stays at two.
        publisher.publish(new Event<>(Integer.class, 1));
        assertEquals(Arrays.asList("early", "late"), received);
    }
}
