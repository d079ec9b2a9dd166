// Stands in for Guava's internal TypeResolver visitor (shrunk to j_2): replaces type variables through a type table.
package com.google.common.reflect;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class j_2 {
    public final f a;

    public j_2(f table) {
        this.a = table;
    }

    public Type b(Type type) {
        if (type instanceof TypeVariable) {
            Type mapped = a.map.get(new g((TypeVariable<?>) type));
            return mapped == null ? type : b(mapped);
        }
        return type;
    }

    public Type[] c(Type[] types) {
        Type[] out = new Type[types.length];
        for (int i = 0; i < types.length; i++) {
            out[i] = b(types[i]);
        }
        return out;
    }
}
