/*
 * An internal sealed class with no members, so it cannot be instantiated directly.
 */
package app.util

internal sealed class NonInstantiable
