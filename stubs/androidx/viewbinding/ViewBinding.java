// Stand-in for androidx.viewbinding (not on Maven Central): the type of generated bindings.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
