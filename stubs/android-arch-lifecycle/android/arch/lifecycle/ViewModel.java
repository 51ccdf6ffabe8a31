// android.arch.lifecycle (Architecture Components 1.x, not served): state kept across configuration changes.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
