/*
 * Stand-in for the runtime-permission library's permission listener, under the name the app uses:
 * a() = all the requested permissions are granted, b() = at least one is denied.
 */
package ba;

public interface b_2 {

    void a();

    void b();
}
