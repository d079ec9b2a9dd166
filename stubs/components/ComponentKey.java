// Stands in for Firebase components' Qualified key: one per class.
package components;

public final class ComponentKey<T> {
    public final Class<T> type;

    private ComponentKey(Class<T> type) {
        this.type = type;
    }

    public static <T> ComponentKey<T> of(Class<T> type) {
        return new ComponentKey<>(type);
    }

    @Override
    public boolean equals(Object o) {
        // Compares class only; real keys also compare qualifiers.
        return o instanceof ComponentKey && ((ComponentKey<?>) o).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
