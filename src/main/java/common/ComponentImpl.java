/*
 * Final subclass of ComponentBase that declares nothing of its own.
 */
package common;

public final class ComponentImpl extends ComponentBase {
}
