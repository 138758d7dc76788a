// Stand-in for the androidx FragmentTransaction (obfuscated d.m.a.h0).
package d.m.a;

public abstract class h0 {
    /** Adds a fragment into a container. */
    public abstract h0 c(int containerId, l fragment);

    /** Replaces the fragments of a container. */
    public abstract h0 i(int containerId, l fragment);

    /** Adds the transaction to the back stack. */
    public abstract h0 e(String name);

    /** Commits. */
    public abstract int f();
}
