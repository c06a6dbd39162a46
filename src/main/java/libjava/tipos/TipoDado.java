package libjava.tipos;

import java.awt.Color;

/**
 * Valor de uma célula, com a sua cor de fundo
 */
public abstract class TipoDado {

  private Color m_Cor = Color.white;

  /**
   * Indica se o valor é um número
   * @return boolean
   */
  public abstract boolean fnEhNumerico();

  /**
   * Retorna o valor, um Number quando numérico
   * @return Object
   */
  public abstract Object fnValor();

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
}
