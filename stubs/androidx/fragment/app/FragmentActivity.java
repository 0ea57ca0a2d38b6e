// Stand-in for AndroidX Fragment's FragmentActivity: a plain activity that holds its observers.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentActivity {
    public final List<Object> observers = new ArrayList<>();
}
