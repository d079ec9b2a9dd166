// Stands in for a shrunk Play Core provider (y2.g).
package y2;

public interface g {
    Object d();
}
