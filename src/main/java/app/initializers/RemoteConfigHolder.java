/*
 * A QueryProgram that only holds one mutable session reference.
 */
package app.initializers;

import app.sqlite.QueryProgram;

public final class RemoteConfigHolder implements QueryProgram {
   public SessionController.Session config;
}
