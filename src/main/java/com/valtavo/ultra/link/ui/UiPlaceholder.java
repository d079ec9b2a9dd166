/*
 * An empty final class with no members or behaviour.
 */
package com.valtavo.ultra.link.ui;

public final class UiPlaceholder {}
