package core

/**
 * An exception is thrown to indicate that a method body remains to be implemented.
 */
public class NotImplementedError() : Error("An operation is not implemented: onSwiped() not implemented")
