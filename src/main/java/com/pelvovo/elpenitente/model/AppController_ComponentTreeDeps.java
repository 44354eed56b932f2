/*
 * An empty final class with no members, so it holds no state and has no behavior.
 */
package com.pelvovo.elpenitente.model;

public final class AppController_ComponentTreeDeps {
}
