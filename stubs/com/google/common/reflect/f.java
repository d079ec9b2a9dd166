// Stands in for Guava's internal TypeResolver.TypeTable (shrunk to f): type variables mapped to types.
package com.google.common.reflect;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class f {
    public final Map<g, Type> map = new HashMap<>();
}
