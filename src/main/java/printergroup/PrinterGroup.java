/*
 * Sends each line to the printers array in order; the array is the caller's own, not a copy.
 */
package printergroup;

import logprinting.LogPrinter;

/** Prints each log line to every printer it holds, in order. */
public final class PrinterGroup extends LogPrinter {
    public final LogPrinter[] printers;

    public PrinterGroup(LogPrinter[] printers) {
        this.printers = printers;
    }

    @Override
    public void println(int level, String tag, String message) {
        // A printer that throws stops the line from reaching the printers after it.
        for (LogPrinter printer : printers) {
            printer.println(level, tag, message);
        }
    }
}
