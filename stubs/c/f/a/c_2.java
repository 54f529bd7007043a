// Stand-in for the runtime-permission library's result callback (no registry here serves it).
package c.f.a;

import java.util.List;

public interface c_2 {
    /** The permissions granted; all is true when every one asked for was granted. */
    void b(List<String> granted, boolean all);

    /** The permissions denied; never is true when the user chose not to be asked again. */
    void a(List<String> denied, boolean never);
}
