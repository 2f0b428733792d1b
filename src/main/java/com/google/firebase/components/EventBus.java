/*
 * Delivers published events to the handlers subscribed for their type, running each handler on the
 * executor it registered with or on the bus's default executor. Until drainPendingEvents is first
 * called, publish only queues events; draining switches the bus to direct delivery and replays the
 * queue in order. The bus monitor guards the subscriber map and the queue, while each per-type
 * handler map is concurrent so delivery can iterate it outside the lock.
 */
package com.google.firebase.components;

import android.support.annotation.GuardedBy;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class EventBus implements Subscriber, Publisher {
    @GuardedBy("this")
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> subscribers = new HashMap();
    @GuardedBy("this")
    private Queue<Event<?>> pendingEvents = new ArrayDeque();
    private final Executor executor;

    EventBus(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void publish(final Event<?> event) {
        Preconditions.checkNotNull(event);
        // Because this check and the swap in drainPendingEvents use the same lock, each event is
        // either queued before the swap and replayed, or delivered directly after it.
        synchronized (this) {
            // events are queued until the pending queue has been drained
            if (this.pendingEvents != null) {
                this.pendingEvents.add(event);
                return;
            }
        }
        // Iteration runs outside the lock over a concurrent map's entry view, so a handler added
        // or removed during delivery may or may not receive this event.
        for (Map.Entry<EventHandler<Object>, Executor> entry : getSubscribers(event)) {
            entry.getValue().execute(() -> ((EventHandler) entry.getKey()).handle(event));
        }
    }

    private final synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getSubscribers(Event<?> event) {
        ConcurrentHashMap<EventHandler<Object>, Executor> handlers;
        handlers = this.subscribers.get(event.getType());
        return handlers == null ? Collections.emptySet() : handlers.entrySet();
    }

    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        // Subscribing the same handler twice for one type keeps a single entry, and the later
        // executor replaces the earlier one.
        this.subscribers.computeIfAbsent(type, k -> new ConcurrentHashMap<>()).put((EventHandler<Object>) handler, executor);
    }

    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        subscribe(type, this.executor, handler);
    }

    @Override
    public synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
        ConcurrentHashMap<EventHandler<Object>, Executor> handlers = this.subscribers.get(type);
        if (handlers != null) {
            handlers.remove(handler);
        }
    }

    final void drainPendingEvents() {
        Queue<Event<?>> queue;
        synchronized (this) {
            if (this.pendingEvents != null) {
                queue = this.pendingEvents;
                // Clearing the field before the replay makes the publish calls below deliver
                // directly instead of queueing again; a second drain finds null and does nothing.
                this.pendingEvents = null;
            } else {
                queue = null;
            }
        }
        if (queue != null) {
            for (Event<?> event : queue) {
                publish(event);
            }
        }
    }
}
