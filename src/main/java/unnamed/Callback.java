/*
 * A hook with one method, execute, that takes and returns nothing.
 */
package unnamed;

public interface Callback {
    void execute();
}
