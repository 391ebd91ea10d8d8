/*
 * Scope annotation Dagger can use to share one instance per component.
 */
package com.welderex.pointweather.util;

import javax.inject.Scope;

@Scope
public @interface CustomScopeName {
}
