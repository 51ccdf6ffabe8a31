// android.arch.lifecycle (Architecture Components 1.x, not served): the Lifecycle that activities and fragments drive.
package android.arch.lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final WeakReference<LifecycleOwner> owner;
    private final Map<LifecycleObserver, State> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
        owner = new WeakReference<>(provider);
    }

    public void markState(State next) {
        moveTo(next);
    }

    public void handleLifecycleEvent(Event event) {
        moveTo(stateAfter(event));
    }

    static State stateAfter(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            case ON_DESTROY:
                return State.DESTROYED;
            default:
                throw new IllegalArgumentException("Unexpected event value " + event);
        }
    }

    private void moveTo(State next) {
        if (state == next) return;
        state = next;
        for (LifecycleObserver observer : new ArrayList<>(observers.keySet())) {
            sync(observer);
        }
    }

    // Steps an observer one event at a time from the state it has seen to the owner's state.
    private void sync(LifecycleObserver observer) {
        State seen = observers.get(observer);
        while (seen != null && seen != state) {
            Event event;
            State after;
            if (seen.compareTo(state) < 0) {
                event = seen == State.INITIALIZED || seen == State.DESTROYED ? Event.ON_CREATE : seen == State.CREATED ? Event.ON_START : Event.ON_RESUME;
                after = stateAfter(event);
            } else {
                event = seen == State.RESUMED ? Event.ON_PAUSE : seen == State.STARTED ? Event.ON_STOP : Event.ON_DESTROY;
                after = stateAfter(event);
            }
            observers.put(observer, after);
            LifecycleOwner source = owner.get();
            if (observer instanceof GenericLifecycleObserver && source != null) {
                ((GenericLifecycleObserver) observer).onStateChanged(source, event);
            }
            seen = observers.get(observer);
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        observers.put(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        sync(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }
}
