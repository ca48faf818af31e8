/*
 * Helpers behind several unrelated interfaces: static bounds checks, an open counter and a
 * line-chart fill level, plus instance methods that hand out a shared logger, build a
 * ConcurrentHashMap, interpolate numbers, turn a throwable into its stack trace text and encode
 * one step of a barcode text. The instance methods keep no state of their own; encode reads and
 * advances the position of the EncodingState it is given.
 */
package ui.insets;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.ILoggerFactory;

import util.IoUtils;

public class AppUtils implements Callbacks, anim.Evaluator, barcode.SymbolEncoder, errors.ThrowableFormatter, ILoggerFactory, reflect.ObjectBuilder {
    public static int openCount;
    
    public static final void checkFromToIndex(int i, int i2) {
        // Equal values pass; the check throws only when the first argument, the to index, exceeds
        // the second, the size.
        if (i > i2) {
            throw new IndexOutOfBoundsException(androidx.emoji2.text.i_2.m("toIndex (", i, ") is greater than size (", i2, ")."));
        }
    }

    public static void release() {
        // Decrements only while positive, so an extra release leaves the count at 0 instead of
        // going negative.
        if (openCount > 0) {
            openCount--;
        }

    }

    public static float getFillPosition(chartseries.LineSeries dataSet, chartsource.LineChartSource provider) {
        float top = provider.getYChartMax();
        float bottom = provider.getYChartMin();
        chartdata.LineChartData lineData = provider.getLineData();

        // A dataset with points both above and below zero skips the branch and fills to 0.
        if (dataSet.getMaxY() > 0f && dataSet.getMinY() < 0f) {
        } else {
            // Fill towards zero where the chart's data reaches past it, else towards the chart edge
            boolean max = lineData.maxY > 0f;
            boolean min = lineData.minY < 0f;

            if (max) {
                top = 0f;
            }
            if (min) {
                bottom = 0f;
            }

            // Example: a dataset with min 2 on a chart whose data spans -3 to 8 moves bottom to 0
            // and returns 0; if the chart data stayed at 1 to 8, bottom stays at the chart's
            // minimum Y.
            return dataSet.getMinY() >= 0f ? bottom : top;
        }
        return 0f;
    }

    public static volatile coders.DataEncoder sEncoder;
    public static volatile coders.EncoderFactory sFactory;


    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public org.slf4j.Logger getLogger(String str) {
        return logimpl.DefaultLogWriter.INSTANCE;
    }

    @Override
    public Object construct() {
        return new ConcurrentHashMap();
    }

    @Override
    public Object interpolate(float f, Number number, Number number2) {
        float floatValue = number.floatValue();
        // Linear blend start + (end - start) * f; f 0.25 from 10 to 20 gives 12.5, and f outside 0
        // to 1 extrapolates.
        return Float.valueOf((((number2.floatValue() - floatValue) * f) + floatValue));
    }

    @Override
    public String format(Object obj) {
        Throwable any = (Throwable) obj;
        String property = reporting.ReportSettings.tag;
        String str = "";
        if (any == null) {
            return str;
        }

        // Walks the whole cause chain, so an UnknownHostException at any depth yields an empty
        // string rather than a trace.
        for (Throwable cause = any; cause != null; cause = cause.getCause()) {
            if (cause instanceof UnknownHostException) {
                return str;
            }
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // printStackTrace writes the causes too, so the text includes every level of the chain.
        any.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    @Override
    public void encode(barcode.EncodingState encoderContext) {
        String text;
        int length;
        int pos;
        int ch;
        text = encoderContext.text;
        length = text.length();
        pos = encoderContext.position;
        if (pos >= length) {
        } else {
            ch = text.charAt(pos);
            int digitCount = 0;
            // Counts consecutive digits from the current position; only whether there are at least
            // two matters.
            while (IoUtils.isDigit((char) ch) && pos < length) {
                digitCount++;
                pos++;
                if (pos < length) {
                    ch = text.charAt(pos);
                }
            }
            if (digitCount < 2) {
            } else {
                // two digits in a row are packed into one codeword
                ch = text.charAt(encoderContext.position);
                int next = text.charAt(encoderContext.position + 1);
                if (!IoUtils.isDigit((char) ch) || !IoUtils.isDigit((char) next)) {
                    throw new IllegalArgumentException("not digits: " + ((char) ch) + ((char) next));
                }
                // Example: "47" gives 4 * 10 + 7 + 130 = 177, and position moves past both digits.
                encoderContext.write((char) (((next - 48) + ((ch - 48) * 10)) + 130));
                encoderContext.position = encoderContext.position + 2;
                return;
            }
        }
        ch = encoderContext.currentChar();
        // Reached with fewer than two leading digits or at the end of the text. A nonzero
        // look-ahead mode writes that mode's codeword and records it in nextMode without consuming
        // a character; mode 0 encodes the current character below.
        int mode = IoUtils.lookAhead(encoderContext.position, 0, text);
        switch (mode) {
            case 0:
                break;
            case 1:
                encoderContext.write('\u00e6');
                encoderContext.nextMode = 1;
                return;
            case 2:
                encoderContext.write('\u00ef');
                encoderContext.nextMode = 2;
                return;

            case 3:
                encoderContext.write('\u00ee');
                encoderContext.nextMode = 3;
                return;

            case 4:
                encoderContext.write('\u00f0');
                encoderContext.nextMode = 4;
                return;

            case 5:
                encoderContext.write('\u00e7');
                encoderContext.nextMode = 5;
                return;

            default:
                throw new IllegalStateException("Illegal mode: ".concat(String.valueOf(mode)));
        }
        if (IoUtils.isExtendedAscii((char) ch)) {
            encoderContext.write('\u00eb');
            // An extended character with code 200 is written as the prefix codeword then 73; other
            // characters are written as ch + 1, so 'A' (65) becomes 66.
            encoderContext.write((char) (ch - 127));
            encoderContext.position++;
            return;
        } else {
            encoderContext.write((char) (ch + 1));
            encoderContext.position++;
            return;
        }
    }
}
