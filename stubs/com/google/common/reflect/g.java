// Stands in for Guava's internal TypeVariableKey (shrunk to g): equal for the same variable name and declaration.
package com.google.common.reflect;

import java.lang.reflect.TypeVariable;
import java.util.Objects;

public final class g {
    public final TypeVariable<?> a;

    public g(TypeVariable<?> variable) {
        this.a = variable;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g && a.getName().equals(((g) o).a.getName())
                && a.getGenericDeclaration().equals(((g) o).a.getGenericDeclaration());
    }

    @Override
    public int hashCode() {
        return Objects.hash(a.getGenericDeclaration(), a.getName());
    }
}
