/*
 * Abstract base with an onReset hook that does nothing unless a subclass overrides it.
 */
package common;

public abstract class BaseComponent {

	public void onReset() {
	}
}
