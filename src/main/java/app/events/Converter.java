/*
 * Generic marker interface with two type parameters and no methods.
 */
package app.events;

public interface Converter<T, U> {

}
