/*
 * Declares an empty generic marker interface with no members.
 */
package app.util;

public interface Token<T> {}
