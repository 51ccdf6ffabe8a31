// android.arch.lifecycle (Architecture Components 1.x, not served): a class that has a Lifecycle.
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
