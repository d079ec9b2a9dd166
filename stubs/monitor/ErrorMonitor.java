// Stands in for the Facebook SDK's ErrorReportHandler (used as the key of its crash records).
package monitor;

public final class ErrorMonitor {
}
