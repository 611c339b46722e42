package f.c.a;

import java.util.List;

/**
 * Stand-in for XXPermissions' OnPermissionCallback, which no registry here serves: the answer to
 * a permission request made through g_2.
 */
public interface b {
    /** Called with the refused permissions; never is true when the user asked not to be asked again. */
    void a(List<String> denied, boolean never);

    /** Called with the granted permissions; all is true when every asked permission is granted. */
    void b(List<String> granted, boolean all);
}
