/*
 * Scope annotation: one instance per component that carries it.
 */
package plus.shooot.yallalive.ui.activity.base;

import javax.inject.Scope;

@Scope
public @interface ActivityScope {
}
