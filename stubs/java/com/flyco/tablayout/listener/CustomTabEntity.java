// Stand-in for FlycoTabLayout's tab entry (com.flyco.tablayout.listener.CustomTabEntity), with the
// method names the app's code overrides: a() = tab title, b() = selected icon, c() = unselected
// icon (0 = no icon).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String a();

    int b();

    int c();
}
