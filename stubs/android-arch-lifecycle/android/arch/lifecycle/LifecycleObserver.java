// android.arch.lifecycle (Architecture Components 1.x, not served): an object that watches a Lifecycle.
package android.arch.lifecycle;

public interface LifecycleObserver {
}
