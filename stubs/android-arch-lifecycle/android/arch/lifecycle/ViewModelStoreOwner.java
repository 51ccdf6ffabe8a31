// android.arch.lifecycle (Architecture Components 1.x, not served): a class that holds a ViewModelStore.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
