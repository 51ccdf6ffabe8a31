// android.arch.lifecycle (Architecture Components 1.x, not served): a LiveData listener.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
