package com.valtavo.ultra.link.base;

/**
 * Empty final class with no fields or methods.
 */
public final class BaseStub {
}
