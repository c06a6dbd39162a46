package libjava.tipos;

import java.text.DecimalFormat;

/**
 * Valor numérico
 */
public class TipoDadoNumber extends TipoDado {

  public TipoDadoNumber(Number p_Valor) {
    super(p_Valor);
  }

  /**
   * O número com até 2 casas decimais, como 0.83 ou 20
   */
  @Override
  public String toString() {
    // Rounding applies to display only, with the decimal separator taken from the default locale;
    // 50/60 shows 0.83 while fnValor keeps the full number.
    return new DecimalFormat("0.##").format(fnValor());
  }
}
