// Stand-in for com.hjq.permissions.OnPermission (XXPermissions 9.2, not served): the request's answer.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** Some or all were granted; all is true when every one was. */
    void hasPermission(List<String> granted, boolean all);

    /** Some were denied; never is true when the system will not ask again. */
    void noPermission(List<String> denied, boolean never);
}
