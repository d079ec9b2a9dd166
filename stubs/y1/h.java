// Stands in for a shrunk Google Mobile Ads future callback (y1.h): success and failure.
package y1;

public interface h {
    void a(Object result);

    void n(Throwable failure);
}
