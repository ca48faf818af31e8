package reedsolomon;

public final class GaloisField {

  public static final GaloisField field4096 = new GaloisField(0x1069, 0x1000, 0x1);
  public static final GaloisField field1024 = new GaloisField(0x409, 0x400, 1);
  public static final GaloisField field64 = new GaloisField(0x43, 0x40, 1);
  public static final GaloisField field16 = new GaloisField(0x13, 0x10, 1);
  public static final GaloisField field256Zero = new GaloisField(0x11D, 0x100, 0);
  public static final GaloisField field256 = new GaloisField(0x12D, 0x100, 1);

  public final int[] expTable;
  public final int[] logTable;
  public final GaloisPolynomial zeroPoly;
  public final int primitive;
  public final int size;
  public final int generatorBase;

  public GaloisField(int primitive, int size, int b) {
    this.primitive = primitive;
    this.size = size;
    this.generatorBase = b;

    expTable = new int[size];
    logTable = new int[size];
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x <<= 1; // x = x * 2; we're assuming the generator alpha is 2

      if (x >= size) {
        x ^= primitive;
        x &= size - 1;
      }
    }
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }
    zeroPoly = new GaloisPolynomial(this, new int[]{0});
    int[] coefficients = new int[]{1};

    int coefficientsLength = coefficients.length;
    if (coefficientsLength == 0) {
      throw new IllegalArgumentException();
    }

    if (coefficientsLength > 1 && coefficients[0] == 0) {
      // Leading term must be non-zero for anything except the constant polynomial "0"
      int firstNonZero = 1;
      while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
        firstNonZero++;
      }
      if (firstNonZero != coefficientsLength) {
        int[] tmp = new int[coefficientsLength - firstNonZero];
        System.arraycopy(coefficients, firstNonZero, tmp, 0, tmp.length);
      }
    }
  }

  public final int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }

    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  @Override
  public final String toString() {
    return androidx.activity.b_2.f(new StringBuilder("GF(0x").append(Integer.toHexString(primitive)).append(','), size, ')');
  }
}
