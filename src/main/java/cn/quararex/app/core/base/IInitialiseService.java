/*
 * Declares a single no-argument `init` method that implementers must provide.
 */
package cn.quararex.app.core.base;

public interface IInitialiseService {
    public void init();
}
