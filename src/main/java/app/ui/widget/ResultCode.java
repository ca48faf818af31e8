/*
 * Three result outcomes, each carrying a fixed integer code from 0 to 2.
 */
package app.ui.widget;

public enum ResultCode {

    SUCCESS(0),
    FAILED(1),
    WARNING(2),
    ;

    ResultCode(int code) {

        this.code = code;
    }

    public final int code;
}
