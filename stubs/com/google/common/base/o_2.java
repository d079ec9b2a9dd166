// Stands in for Guava's Function as shrunk (o_2).
package com.google.common.base;

public interface o_2 {
    Object apply(Object input);
}
