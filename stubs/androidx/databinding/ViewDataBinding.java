// Stand-in for the data binding runtime (no registry here serves it): a bound layout's root view.
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    // No LiveData is bound here.
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }
}
