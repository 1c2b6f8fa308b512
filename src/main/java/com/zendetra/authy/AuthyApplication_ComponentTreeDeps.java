/*
 * An empty final class with no fields or methods.
 */
package com.zendetra.authy;

public final class AuthyApplication_ComponentTreeDeps {
}
