// Stand-in for androidx.viewbinding.ViewBinding: Google's Maven serves that AAR, Maven Central does not.
// The generated bindings in databinding/ implement it; they need only the root view.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
