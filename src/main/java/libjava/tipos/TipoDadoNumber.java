package libjava.tipos;

import java.text.DecimalFormat;

/**
 * Valor numérico
 */
public class TipoDadoNumber extends TipoDado {

  private Number m_Valor;

  public TipoDadoNumber(Number p_Valor) {
    m_Valor = p_Valor;
  }

  @Override
  public boolean fnEhNumerico() {
    return true;
  }

  @Override
  public Object fnValor() {
    return m_Valor;
  }

  /**
   * O número com até 2 casas decimais, como 0,83 ou 20
   */
  @Override
  public String toString() {
    return new DecimalFormat("0.##").format(m_Valor);
  }
}
