// Stands in for Guava's internal Types (shrunk to y_2): makes a type variable with the given declaration, name and bounds.
package com.google.common.reflect;

import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;
import java.util.Objects;

public final class y_2 {
    public static TypeVariable<?> e(GenericDeclaration declaration, String name, Type[] bounds) {
        Type[] kept = bounds.length == 0 ? new Type[]{Object.class} : bounds.clone();
        return (TypeVariable<?>) Proxy.newProxyInstance(y_2.class.getClassLoader(), new Class<?>[]{TypeVariable.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getBounds":
                            return kept.clone();
                        case "getGenericDeclaration":
                            return declaration;
                        case "getName":
                        case "getTypeName":
                        case "toString":
                            return name;
                        case "hashCode":
                            return declaration.hashCode() ^ name.hashCode();
                        // Bounds always count here; in Guava's non-native mode two type variables
                        // are equal by name and declaration alone.
                        case "equals":
                            Object other = args[0];
                            return other instanceof TypeVariable && name.equals(((TypeVariable<?>) other).getName())
                                    && Objects.equals(declaration, ((TypeVariable<?>) other).getGenericDeclaration())
                                    && Arrays.equals(kept, ((TypeVariable<?>) other).getBounds());
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }
}
