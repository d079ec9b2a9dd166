// Stands in for Firebase components' ComponentContainer: sets of instances per key.
package container;

import components.ComponentKey;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class DependencyContainer {
    private final Map<ComponentKey<?>, Set<Object>> sets = new HashMap<>();

    public <T> void add(Class<T> type, T instance) {
        sets.computeIfAbsent(ComponentKey.of(type), k -> new HashSet<>()).add(instance);
    }

    @SuppressWarnings("unchecked")
    public <T> Set<T> getSet(ComponentKey<T> key) {
        Set<Object> set = sets.get(key);
        return set == null ? new HashSet<>() : new HashSet<>((Set<T>) (Set<?>) set);
    }
}
