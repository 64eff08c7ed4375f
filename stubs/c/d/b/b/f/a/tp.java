// Stand-in for the ads SDK's request builder: d the test device ids.
package c.d.b.b.f.a;

import java.util.HashSet;
import java.util.Set;

public class tp {
    public final Set<String> d = new HashSet<>();
}
