package libjava.tipos;

import java.awt.Color;

/**
 * Valor de uma célula, com a sua cor de fundo
 */
public abstract class TipoDado {

  private Object m_Valor;
  /**
   * Every value starts white, and fnCor changes it for this cell object only.
   */
  private Color m_Cor = Color.white;

  protected TipoDado(Object p_Valor) {
    m_Valor = p_Valor;
  }

  /**
   * Indica se o valor é um número
   * @return boolean
   */
  public boolean fnEhNumerico() {
    // The stored object decides, not the subclass, so only a Number value counts as numeric.
    return m_Valor instanceof Number;
  }

  /**
   * Retorna o valor, um Number quando numérico
   * @return Object
   */
  public Object fnValor() {
    return m_Valor;
  }

  /**
   * Retorna a cor de fundo
   * @return Color
   */
  public Color fnCor() {
    return m_Cor;
  }

  /**
   * Muda a cor de fundo
   * @param p_Cor
   */
  public void fnCor(Color p_Cor) {
    m_Cor = p_Cor;
  }

  /**
   * O texto mostrado
   */
  @Override
  public String toString() {
    // A null value throws here.
    return m_Valor.toString();
  }
}
