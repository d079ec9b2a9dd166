// Stands in for Guava's internal Types.NativeTypeVariableEquals flag (shrunk to u_2): whether the platform's own type variables compare by bounds too.
package com.google.common.reflect;

public final class u_2 {
    public static final boolean a = false;
}
