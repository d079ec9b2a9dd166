// Stands in for a shrunk Play Core factory (y2.f).
package y2;

public interface f extends g {
}
