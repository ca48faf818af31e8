/*
 * Holds a complex value as two public, non-final doubles that callers read and overwrite directly;
 * no arithmetic is defined here.
 */
package spring;

/**
 * A complex number whose parts are changed in place, for the roots of a spring's equation.
 */
public final class ComplexDouble {
    public double real;
    public double imaginary;

    public ComplexDouble(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }
}
